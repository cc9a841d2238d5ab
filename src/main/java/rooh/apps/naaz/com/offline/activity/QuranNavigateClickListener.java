/*
 * Applies the surah and ayah chosen in the navigate dialog to the reading screen. It updates the
 * activity's key, number, scroll target and duration, passes the key to playback, saves the
 * choice, reloads the text, sets both neighbour buttons, and closes the dialog. The selection is
 * read from the dialog passed to onClick, while the dialog that gets dismissed is the one given to
 * the constructor.
 */
package rooh.apps.naaz.com.offline.activity;

import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.quran.SurahRepository;
import rooh.apps.naaz.com.offline.dialog.NavigateAlertDialog;

class QuranNavigateClickListener implements NavigateAlertDialog.OnConfirmClickListener {
    final QuranActivity activity;
    final NavigateAlertDialog dialog;

    QuranNavigateClickListener(QuranActivity quranActivity, NavigateAlertDialog alertDialog) {
        this.activity = quranActivity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(NavigateAlertDialog navigateDialog) {
        int surah = navigateDialog.selectedSurah;
        int ayat = navigateDialog.selectedAyat;

        activity.surahKey = String.valueOf(surah);
        activity.surahNumber = surah;
        // The ayah is only stored as a scroll target, and it is set before the reload starts.
        activity.scrollTarget = ayat;

        try {
            // If parsing or lookup fails, surahDuration keeps its previous value.
            activity.surahDuration = SurahRepository.surahDurations.get(Integer.parseInt(activity.surahKey) - 1);
        } catch (Exception ignored) {
        }

        // Playback gets the new key before the reload, so audio and text refer to the same surah.
        activity.playbackController.setSurahKey(activity.surahKey);
        // Saved as a zero-based index, so surah 18 stores 17.
        QuranPrefs.setLastSurahName(surah - 1);
        activity.new ReloadTask().execute();
        // Both buttons show the new surah's neighbours, or "--" dimmed and disabled past 1 and 114.
        if (surah > 1) {
            activity.highlightView(activity.previousButton);
            activity.previousButton.setText(String.valueOf(surah - 1));
        } else {
            activity.dimView(activity.previousButton);
            activity.previousButton.setText("--");
        }
        // For surah 1, previous is dimmed, disabled and shows "--", while next is highlighted,
        // enabled and shows "2".
        activity.previousButton.setEnabled(surah > 1);
        if (surah < 114) {
            activity.highlightView(activity.nextButton);
            activity.nextButton.setText(String.valueOf(surah + 1));
        } else {
            activity.dimView(activity.nextButton);
            activity.nextButton.setText("--");
        }
        activity.nextButton.setEnabled(surah < 114);
        dialog.dismiss();
    }
}
