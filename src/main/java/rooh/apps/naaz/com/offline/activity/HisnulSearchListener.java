package rooh.apps.naaz.com.offline.activity;

import androidx.appcompat.widget.SearchView;

/**
 * Filters the dua books of the current tab on every text change: tab 0 the full list, tab 1 the
 * bookmarked books.
 */
class HisnulSearchListener implements SearchView.OnQueryTextListener {
    final DuaListFragment fragment;

    HisnulSearchListener(DuaListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        if (fragment.selectedTab == 0) {
            fragment.normalAdapter.getFilter().filter(query);
        } else {
            fragment.bookmarksAdapter.getFilter().filter(query);
        }
        return true;
    }
}
