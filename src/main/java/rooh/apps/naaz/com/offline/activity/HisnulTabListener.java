package rooh.apps.naaz.com.offline.activity;

import android.view.View;

import rooh.apps.naaz.com.offline.QuranPrefs;

/**
 * Switches the dua book list between tab 0 (all books) and tab 1 (books with bookmarked duas,
 * reloaded each time, or the empty view when there are none).
 */
class HisnulTabListener implements belka.us.androidtoggleswitch.widgets.ToggleSwitch.OnToggleSwitchChangeListener {
    final DuaListFragment fragment;

    HisnulTabListener(DuaListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggleSwitchChanged(int position, boolean checked) {
        if (!checked) {
            return;
        }
        fragment.selectedTab = position;
        if (position == 0) {
            fragment.noItemsView.setVisibility(View.GONE);
            fragment.recyclerView.setAdapter(fragment.normalAdapter);
            fragment.recyclerView.getLayoutManager().scrollToPosition(QuranPrefs.getLastDuaName());
        } else {
            fragment.loadBookmarks();
            fragment.recyclerView.setAdapter(fragment.bookmarksAdapter);
            fragment.noItemsView.setVisibility(fragment.bookmarksAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            fragment.recyclerView.getLayoutManager().scrollToPosition(QuranPrefs.getLastDuaNameBookmark());
        }
        fragment.recyclerView.scheduleLayoutAnimation();
    }
}
