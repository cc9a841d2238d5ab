package rooh.apps.naaz.com.offline.activity;

import android.view.View;

import rooh.apps.naaz.com.offline.QuranPrefs;

/**
 * Switches the Rabbana list between tab 0 (all categories) and tab 1 (categories holding
 * bookmarked duas). The bookmarks adapter is rebuilt each time, as bookmarks change in the detail
 * screen.
 */
class RabbanaTabListener implements belka.us.androidtoggleswitch.widgets.ToggleSwitch.OnToggleSwitchChangeListener {
    final RabbanaListFragment owner;

    RabbanaTabListener(RabbanaListFragment ownerFragment) {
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
            owner.recyclerView.getLayoutManager().scrollToPosition(QuranPrefs.getLastRabbanaName());
            owner.normalAdapter.notifyDataSetChanged();
        } else {
            owner.loadBookmarks();
            owner.recyclerView.setAdapter(owner.bookmarksAdapter);
            owner.recyclerView.getLayoutManager().scrollToPosition(QuranPrefs.getLastRabbanaNameBookmark());
            owner.noItemsView.setVisibility(owner.bookmarksAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
        owner.recyclerView.scheduleLayoutAnimation();
    }
}
