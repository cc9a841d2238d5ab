/*
 * Flips the saved go-to-next setting on each click and tints its button white when it becomes on
 * and grey when it becomes off.
 */
package rooh.apps.naaz.com.offline.activity;

import android.view.View;
import android.widget.Toast;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.QuranPrefs;

class ToggleMoveClickListener implements View.OnClickListener {
    final QuranActivity.SetupTask task;

    ToggleMoveClickListener(QuranActivity.SetupTask setupTask) {
        this.task = setupTask;
    }

    @Override
    public void onClick(View view) {
        boolean isGoto = QuranPrefs.isGotoNext();
        QuranPrefs.setGotoNext(!isGoto);
        // isGoto holds the value from before the flip, and a toast appears only when the setting
        // is switched on.
        if (isGoto) {
            task.quranActivity.gotoNextButton.setColorFilter(QuranActivity.GREY_COLOR);
        } else {
            Toast.makeText(task.quranActivity,
                    task.quranActivity.getResources().getString(R.string.moveto),
                    Toast.LENGTH_SHORT).show();
            task.quranActivity.gotoNextButton.setColorFilter(QuranActivity.WHITE_COLOR);
        }
    }
}
