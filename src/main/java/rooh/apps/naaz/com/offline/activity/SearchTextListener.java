/*
 * Sends each change of the search text to the adapter filter chosen by filterMode: 0 filters
 * surahAdapter and any other value filters sortedAdapter. Submit returns false, which leaves the
 * default handling in place.
 */
package rooh.apps.naaz.com.offline.activity;

import androidx.appcompat.widget.SearchView;

class SearchTextListener implements SearchView.OnQueryTextListener {
    final SurahFragment owner;

    SearchTextListener(SurahFragment ownerFragment) {
        this.owner = ownerFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {

        if (owner.filterMode == 0) {
            owner.surahAdapter.getFilter().filter(query);
        } else {
            owner.sortedAdapter.getFilter().filter(query);
        }

        return true;
    }
}
