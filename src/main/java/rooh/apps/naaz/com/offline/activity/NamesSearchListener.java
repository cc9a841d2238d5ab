/*
 * On every change of the search text, filters the adapter of the names fragment and reports the
 * change as handled. Submitting returns false, so the SearchView's default submit handling still
 * runs.
 */
package rooh.apps.naaz.com.offline.activity;

import androidx.appcompat.widget.SearchView;

class NamesSearchListener implements SearchView.OnQueryTextListener {
    final NamesFragment fragment;

    NamesSearchListener(NamesFragment namesFragment) {
        this.fragment = namesFragment;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        this.fragment.adapter.getFilter().filter(newText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
