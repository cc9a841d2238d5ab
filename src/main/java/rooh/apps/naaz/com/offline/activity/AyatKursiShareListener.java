/*
 * Opens ShareActivity for the loaded Ayat al-Kursi, reaching the fragment through the load task
 * that created this listener.
 */
package rooh.apps.naaz.com.offline.activity;

import android.content.Intent;
import android.view.View;

import java.util.List;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.Content;

class AyatKursiShareListener implements View.OnClickListener {
    final AyatKursiFragment.LoadAyatKursiTask task;
    final List<Content> contents;

    AyatKursiShareListener(AyatKursiFragment.LoadAyatKursiTask loadAyatKursiTask, List<Content> loadedContents) {
        this.task = loadAyatKursiTask;
        this.contents = loadedContents;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(task.ayatKursiFragment.activity, ShareActivity.class);
        // Only the first Content is sent. Like onPostExecute, this expects the loaded list to hold
        // at least one item.
        intent.putExtra("PARCEL", contents.get(0));
        intent.putExtra("SURAH", task.ayatKursiFragment.getString(R.string.ayat_kursi));
        // TOTAL and CURRENT_AYAT are sent as the string "-1" rather than as a surah ayah count and
        // position.
        intent.putExtra("TOTAL", "-1");
        intent.putExtra("CURRENT_AYAT", "-1");
        task.ayatKursiFragment.startActivity(intent);
    }
}
