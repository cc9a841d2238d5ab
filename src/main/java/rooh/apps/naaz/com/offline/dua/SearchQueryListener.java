/*
 * Passes each change of the search text to the current adapter's filter, and returns false on
 * submit so the SearchView keeps its own submit handling.
 */
package rooh.apps.naaz.com.offline.dua;

import androidx.appcompat.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final DuaDetailActivity activity;

    SearchQueryListener(DuaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        this.activity.adapter.getFilter().filter(newText);
        return true;
    }
}
