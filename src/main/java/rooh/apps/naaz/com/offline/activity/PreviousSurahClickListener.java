/*
 * Moves the reading screen back one surah, mirroring the next-surah listener. It decrements the
 * number and key, looks up the duration, reloads the text, and relabels both buttons. Next is
 * always re-enabled, because stepping back leaves at least one surah ahead.
 */
package rooh.apps.naaz.com.offline.activity;

import android.view.View;

import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.quran.SurahRepository;

class PreviousSurahClickListener implements View.OnClickListener {
    final QuranActivity.SetupTask task;

    PreviousSurahClickListener(QuranActivity.SetupTask setupTask) {
        this.task = setupTask;
    }

    @Override
    public void onClick(View view) {
        task.quranActivity.surahKey = String.valueOf(--task.quranActivity.surahNumber);
        // surahDurations is 0-based, so surah 2 reads index 1.
        task.quranActivity.surahDuration = SurahRepository.surahDurations.get(Integer.parseInt(task.quranActivity.surahKey) - 1);
        task.quranActivity.new ReloadTask().execute();

        // The labels are built from the key that was already updated above, not from the surah the
        // user left.
        task.quranActivity.highlightView(task.quranActivity.nextButton);
        task.quranActivity.nextButton.setEnabled(true);
        task.quranActivity.nextButton.setText(String.valueOf(
                Integer.parseInt(task.quranActivity.surahKey) + 1
        ));

        // Surah 1 has no previous surah, so the button is dimmed, disabled and shows "--". Going
        // from 3 to 2 labels previous 1 and next 3.
        if (Integer.parseInt(task.quranActivity.surahKey) == 1) {
            task.quranActivity.dimView(task.quranActivity.previousButton);
            task.quranActivity.previousButton.setEnabled(false);
            task.quranActivity.previousButton.setText("--");

        } else {
            task.quranActivity.previousButton.setText(String.valueOf(
                    Integer.parseInt(task.quranActivity.surahKey) - 1
            ));
        }

        // Persists the zero-based index of the new surah, so surah 2 is saved as 1.
        QuranPrefs.setLastSurahName(task.quranActivity.surahNumber - 1);
    }
}
