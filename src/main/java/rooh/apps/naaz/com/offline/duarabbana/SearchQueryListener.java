/*
 * Runs the detail adapter's filter on every change of the search text, while returning false on
 * submit leaves submitting to the SearchView's default handling.
 */
package rooh.apps.naaz.com.offline.duarabbana;

import androidx.appcompat.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final RabbanaDuaDetailActivity activity;

    SearchQueryListener(RabbanaDuaDetailActivity activity) {
        this.activity = activity;
    }

    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    public boolean onQueryTextChange(String newText) {
        activity.detailAdapter.getFilter().filter(newText);
        return true;
    }
}
