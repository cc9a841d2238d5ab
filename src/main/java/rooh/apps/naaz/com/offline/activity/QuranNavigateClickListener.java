package rooh.apps.naaz.com.offline.activity;

import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.quran.SurahRepository;
import rooh.apps.naaz.com.offline.dialog.NavigateAlertDialog;

class QuranNavigateClickListener implements NavigateAlertDialog.OnSweetClickListener {
    final QuranActivity activity;
    final NavigateAlertDialog dialog;

    QuranNavigateClickListener(QuranActivity quranActivity, NavigateAlertDialog alertDialog) {
        this.activity = quranActivity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(NavigateAlertDialog sweetAlertDialog) {
        int surah = sweetAlertDialog.selectedSurah;
        int ayat = sweetAlertDialog.selectedAyat;

        activity.surahNumberText = String.valueOf(surah);
        activity.scrollTarget = ayat;

        try {
            // If parsing or lookup fails, ayatCount keeps its previous value.
            activity.ayatCount = SurahRepository.ayatCounts.get(Integer.parseInt(activity.surahNumberText) - 1);
        } catch (Exception ignored) {
        }

        activity.mediaPlayer.setSurah(activity.surahNumberText);
        QuranPrefs.setLastSurahName(surah - 1);
        activity.new LoadSurahTask().execute();
        // Only the previous button is re-enabled here. The next button state is left unchanged.
        if (surah > 1) {
            activity.fadeIn(activity.previousButton);
            activity.previousButton.setEnabled(true);
        }
        dialog.dismiss();
    }
}
