/*
 * Handles a tap on a surah row: it saves that surah as last read, hides the last-read icon, sets
 * SurahFragment.reloadPending and opens QuranActivity for it. The adapter is then told to rebind,
 * so the selected row moves to the tapped surah.
 */
package rooh.apps.naaz.com.offline.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import rooh.apps.naaz.com.offline.ApplicationMain;
import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.activity.QuranActivity;
import rooh.apps.naaz.com.offline.activity.SurahFragment;
import rooh.apps.naaz.com.offline.surahs.detail.SurahDetail;

class SurahClickListener implements View.OnClickListener
{

final SurahDetail surah;
final AllSurahsAdapter adapter;

SurahClickListener(AllSurahsAdapter surahRecyclerViewAdapter, SurahDetail surahDetail)
{
adapter = surahRecyclerViewAdapter;
surah = surahDetail;
}

@Override
public synchronized void onClick(View view) {

// While false, AllSurahsAdapter hides the last-read icon.
ApplicationMain.showLastReadIcon = false;

// Stored zero-based; AllSurahsAdapter compares it with getId() - 1.
QuranPrefs.setLastSurahName(surah.getId() - 1);

SurahFragment.reloadPending = true;
nextPage(adapter.activity);

}

private void
nextPage(Activity activity)
{
Intent intent = new Intent(adapter.activity, QuranActivity.class);
// The surah id and getPosition() both go as strings, and the English name as the display extra.
intent.putExtra("SURAH_KEY", String.valueOf(surah.getId()));
intent.putExtra("TOTAL_AYAT_KEY", String.valueOf(surah.getPosition()));
intent.putExtra("DISPLAY_KEY", surah.getEnglishName());
intent.putExtra("PLAYBACK_KEY", 1059787);
adapter.activity.startActivityForResult(intent, 1);
// Rebinds every row after the preference and icon flag change, so the selection moves to this
// surah with its icon hidden.
adapter.notifyDataSetChanged();
}
}
