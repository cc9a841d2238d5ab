/*
 * Opens the reading screen for a tapped bookmarked surah. Before starting QuranActivity it clears
 * the global last-read flag, stores the bookmark position and flags SurahFragment for a reload. It
 * then rebinds the list so the tapped row becomes the selected one.
 */
package rooh.apps.naaz.com.offline.adapter;

import android.content.Intent;
import android.view.View;

import rooh.apps.naaz.com.offline.ApplicationMain;
import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.activity.QuranActivity;
import rooh.apps.naaz.com.offline.activity.SurahFragment;
import rooh.apps.naaz.com.offline.surahs.detail.SurahDetail;

class BookmarkedSurahClickListener implements View.OnClickListener {
    final BookmarkedSurahsAdapter adapter;

    final BookmarkedSurahsAdapter.SurahViewHolder holder;
    final SurahDetail surah;

    BookmarkedSurahClickListener(BookmarkedSurahsAdapter adapter, BookmarkedSurahsAdapter.SurahViewHolder holder, SurahDetail surah) {
        this.adapter = adapter;
        this.holder = holder;
        this.surah = surah;
    }

    @Override
    synchronized public void onClick(View v) {
        ApplicationMain.showLastReadIcon = false;
        // The bookmark is the surah's position in the full bookmarked list, not the surah id, so
        // BookmarkedSurahsAdapter compares it with each bound surah's place in that list, during a search too.
        QuranPrefs.setLastSurahNameBookmark(this.adapter.filteredSurahs.indexOf(this.surah));
        SurahFragment.reloadPending = true;
        // The surah id and the value of getPosition() travel as strings; SurahSelectListener also
        // uses getPosition() as the ayat count. BOOKMARKS marks the launch as coming from this
        // list.
        Intent intent = new Intent(this.adapter.activity, QuranActivity.class);
        intent.putExtra("SURAH_KEY", String.valueOf(this.surah.getId()));
        intent.putExtra("TOTAL_AYAT_KEY", String.valueOf(this.surah.getPosition()));
        intent.putExtra("DISPLAY_KEY", this.surah.getEnglishName());
        intent.putExtra("PLAYBACK_KEY", 1059787);
        intent.putExtra("BOOKMARKS", true);
        // Request code 1 routes the result back to the hosting activity's onActivityResult.
        this.adapter.activity.startActivityForResult(intent, 1);
        this.adapter.notifyDataSetChanged();
    }
}
