/*
 * Forwards every change of search text to the activity adapter's filter and reports it handled;
 * submit returns false, leaving the SearchView its default handling.
 */
package rooh.apps.naaz.com.offline.duarabbana;

import androidx.appcompat.widget.SearchView;

class QueryListener implements SearchView.OnQueryTextListener {

    final QuranicDuaDetailActivity activity;

    QueryListener(QuranicDuaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String str) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String str) {
        activity.adapter.getFilter().filter(str);
        return true;
    }
}
