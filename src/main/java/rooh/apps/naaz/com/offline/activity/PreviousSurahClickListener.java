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
        task.quranActivity.surahNumberText = String.valueOf(--task.quranActivity.surahNumber);
        // ayatCounts is 0-based, so surah 2 reads index 1.
        task.quranActivity.ayatCount = SurahRepository.ayatCounts.get(Integer.parseInt(task.quranActivity.surahNumberText) - 1);
        task.quranActivity.new LoadSurahTask().execute();

        task.quranActivity.fadeIn(task.quranActivity.nextButton);
        task.quranActivity.nextButton.setEnabled(true);

        // Surah 1 has no previous surah, so the label shows "--".
        if (Integer.parseInt(task.quranActivity.surahNumberText) == 1) {
            task.quranActivity.fadeOutAndHide(task.quranActivity.previousButton);
            task.quranActivity.previousButton.setEnabled(false);
            task.quranActivity.previousButton.setText("--");

        } else {
            task.quranActivity.previousButton.setText(String.valueOf(
                    Integer.parseInt(task.quranActivity.surahNumberText) - 1
            ));
            task.quranActivity.nextButton.setText(String.valueOf(
                    Integer.parseInt(task.quranActivity.surahNumberText) + 1
            ));
        }

        QuranPrefs.setLastSurahName(task.quranActivity.surahNumber - 1);
    }
}
