/*
 * Flips the saved repeat setting on each click. It reports the new state with a toast and tints
 * the repeat button white when repeat is on and grey when it is off.
 */
package rooh.apps.naaz.com.offline.activity;

import android.view.View;
import android.widget.Toast;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.QuranPrefs;

class RepeatToggleClickListener implements View.OnClickListener {
    final QuranActivity.SetupTask task;

    RepeatToggleClickListener(QuranActivity.SetupTask setupTask) {
        this.task = setupTask;
    }

    @Override
    public void onClick(View view) {
        boolean repeat = QuranPrefs.isOnRepeat();
        QuranPrefs.setOnRepeat(!repeat);
        // repeat holds the value from before the flip, so true here means repeat has just been
        // switched off.
        if (repeat) {
            Toast.makeText(task.quranActivity,
                    task.quranActivity.getResources().getString(R.string.repeat_off),
                    Toast.LENGTH_SHORT).show();
            task.quranActivity.repeatButton.setColorFilter(QuranActivity.GREY_COLOR);
        } else {
            Toast.makeText(task.quranActivity,
                    task.quranActivity.getResources().getString(R.string.repeat_on),
                    Toast.LENGTH_SHORT).show();
            task.quranActivity.repeatButton.setColorFilter(QuranActivity.WHITE_COLOR);
        }
    }
}
