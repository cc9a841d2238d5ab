/*
 * Moves the reading screen forward one surah. It increments the activity's surah number and key,
 * looks up the surah's duration, reloads the text, and relabels both neighbour buttons. It only
 * ever increments, so it depends on the next button being disabled once surah 114 is reached.
 */
package rooh.apps.naaz.com.offline.activity;

import android.view.View;

import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.quran.SurahRepository;

class NextSurahClickListener implements View.OnClickListener {
    final QuranActivity.SetupTask task;

    NextSurahClickListener(QuranActivity.SetupTask setupTask) {
        this.task = setupTask;
    }

    @Override
    public void onClick(View view) {
        task.quranActivity.surahKey = String.valueOf(++task.quranActivity.surahNumber);
        // Durations are indexed from zero, so surah 5 reads index 4.
        task.quranActivity.surahDuration = SurahRepository.surahDurations.get(Integer.parseInt(task.quranActivity.surahKey) - 1);
        task.quranActivity.new ReloadTask().execute();

        task.quranActivity.highlightView(task.quranActivity.previousButton);
        task.quranActivity.previousButton.setEnabled(true);
        task.quranActivity.previousButton.setText(String.valueOf(
                Integer.parseInt(task.quranActivity.surahKey) - 1
        ));

        // Going from 113 to 114 dims and disables next and labels it "--". Going from 3 to 4
        // labels next 5 and previous 3.
        if (Integer.parseInt(task.quranActivity.surahKey) == 114) {
            task.quranActivity.dimView(task.quranActivity.nextButton);
            task.quranActivity.nextButton.setEnabled(false);
            task.quranActivity.nextButton.setText("--");
        } else {
            task.quranActivity.nextButton.setText(String.valueOf(
                    Integer.parseInt(task.quranActivity.surahKey) + 1
            ));
        }
        // Stores the zero-based index, so surah 4 is saved as 3.
        QuranPrefs.setLastSurahName(task.quranActivity.surahNumber - 1);
    }
}
