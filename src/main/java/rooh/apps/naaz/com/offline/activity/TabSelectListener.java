/*
 * Switches the surah list between two modes when the toggle changes: position 0 shows surahAdapter
 * and position 1 shows sortedAdapter. filterMode is stored before any check, so search filtering
 * follows the new position even on an unchecked event. Each mode reuses its adapter when one
 * exists and scrolls to the saved last surah; otherwise it starts that mode's load task.
 */
package rooh.apps.naaz.com.offline.activity;

import android.view.View;

import rooh.apps.naaz.com.offline.QuranPrefs;

class TabSelectListener implements belka.us.androidtoggleswitch.widgets.ToggleSwitch.OnToggleSwitchChangeListener {
    final SurahFragment owner;

    TabSelectListener(SurahFragment ownerFragment) {
        this.owner = ownerFragment;
    }

    @Override
    public void onToggleSwitchChanged(int position, boolean checked) {

        owner.filterMode = position;

        if (checked && position == 0) {
            owner.emptyView.setVisibility(View.GONE);
            owner.surahList.scheduleLayoutAnimation();
            owner.emptyView.setVisibility(View.GONE);
            if (owner.surahAdapter != null) {
                owner.surahList.setAdapter(owner.surahAdapter);
                try {
                    // Any exception from the scroll is printed, and the adapter is still refreshed
                    // afterwards.
                    owner.surahList.getLayoutManager().scrollToPosition(QuranPrefs.getLastSurahName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                owner.surahAdapter.notifyDataSetChanged();
            } else {
                owner.new LoadSurahsTask().execute();
            }
        } else if (checked && position == 1) {
            if (owner.sortedAdapter != null) {
                owner.surahList.setAdapter(owner.sortedAdapter);
                try {
                    owner.surahList.getLayoutManager().scrollToPosition(QuranPrefs.getLastSurahName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                owner.sortedAdapter.notifyDataSetChanged();
                // The empty view is shown only in the sorted mode when its adapter has no items;
                // position 0 always hides it.
                if (owner.sortedAdapter.getItemCount() == 0) {
                    owner.emptyView.setVisibility(View.VISIBLE);
                } else {
                    owner.emptyView.setVisibility(View.GONE);

                }
            } else {
                owner.new LoadSortedSurahsTask(true).execute();
            }
        }
    }
}
