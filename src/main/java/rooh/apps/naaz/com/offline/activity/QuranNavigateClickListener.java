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

        activity.surahKey = String.valueOf(surah);
        activity.surahNumber = surah;
        activity.scrollTarget = ayat;

        try {
            // If parsing or lookup fails, ayatCount keeps its previous value.
            activity.ayatCount = SurahRepository.surahSizes.get(Integer.parseInt(activity.surahKey) - 1);
        } catch (Exception ignored) {
        }

        activity.mediaPlayer.setSurahKey(activity.surahKey);
        QuranPrefs.setLastSurahName(surah - 1);
        activity.new ReloadTask().execute();
        // Only the previous button is re-enabled here. The next button state is left unchanged.
        if (surah > 1) {
            activity.highlightView(activity.previousButton);
            activity.previousButton.setEnabled(true);
        }
        dialog.dismiss();
    }
}
