package rooh.apps.naaz.com.offline.activity;

import androidx.appcompat.widget.SearchView;

/**
 * Filters the categories of the current tab on every text change. Submit returns false so the
 * SearchView keeps its default handling.
 */
class RabbanaSearchListener implements SearchView.OnQueryTextListener {
    final RabbanaListFragment owner;

    RabbanaSearchListener(RabbanaListFragment ownerFragment) {
        this.owner = ownerFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        if (owner.selectedTab == 0) {
            owner.normalAdapter.getFilter().filter(query);
        } else {
            owner.bookmarksAdapter.getFilter().filter(query);
        }
        return true;
    }
}
