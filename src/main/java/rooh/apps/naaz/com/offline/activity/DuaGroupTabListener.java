package rooh.apps.naaz.com.offline.activity;

import android.view.View;

import rooh.apps.naaz.com.offline.QuranPrefs;

/**
 * Switches the Quranic dua list between tab 0 (all groups) and tab 1 (groups holding
 * bookmarked duas). The bookmarks adapter is rebuilt each time, as bookmarks change in the detail
 * screen.
 */
class DuaGroupTabListener implements belka.us.androidtoggleswitch.widgets.ToggleSwitch.OnToggleSwitchChangeListener {
    final DuaGroupFragment owner;

    DuaGroupTabListener(DuaGroupFragment ownerFragment) {
        this.owner = ownerFragment;
    }

    @Override
    public void onToggleSwitchChanged(int position, boolean checked) {
        if (!checked) {
            return;
        }
        owner.selectedTab = position;
        if (position == 0) {
            owner.noItemsView.setVisibility(View.GONE);
            owner.recyclerView.setAdapter(owner.normalAdapter);
            owner.recyclerView.getLayoutManager().scrollToPosition(QuranPrefs.getLastQuranicName());
            owner.normalAdapter.notifyDataSetChanged();
        } else {
            owner.loadBookmarks();
            owner.recyclerView.setAdapter(owner.bookmarksAdapter);
            owner.recyclerView.getLayoutManager().scrollToPosition(QuranPrefs.getLastQuranicNameBookmark());
            owner.noItemsView.setVisibility(owner.bookmarksAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
        owner.recyclerView.scheduleLayoutAnimation();
    }
}
