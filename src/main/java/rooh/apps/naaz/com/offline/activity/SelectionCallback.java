/*
 * Saves the confirmed translation choices by their checked indices and reloads the reading screen
 * so its text reflects them; the selected labels are not stored.
 */
package rooh.apps.naaz.com.offline.activity;

import java.util.List;

import rooh.apps.naaz.com.offline.QuranPrefs;

class SelectionCallback implements ui.dialog.choice.MultiChoiceCallback<String> {
    final QuranActivity activity;

    SelectionCallback(QuranActivity quranActivity) {
        this.activity = quranActivity;
    }

    @Override
    public void onChoicesConfirmed(List<Integer> checked, List<String> selected) {
        QuranPrefs.setTranslationChecks(checked, true);
        activity.new ReloadTask().execute();
    }
}
