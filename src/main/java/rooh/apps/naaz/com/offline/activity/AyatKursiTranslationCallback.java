/*
 * Handles confirmation of the translations dialog. It stores the checked positions through
 * QuranPrefs, then runs a new LoadAyatKursiTask so the fragment rereads the assets and redraws
 * with the new selection.
 */
package rooh.apps.naaz.com.offline.activity;

import java.util.List;

import rooh.apps.naaz.com.offline.QuranPrefs;

class AyatKursiTranslationCallback implements ui.dialog.choice.MultiChoiceCallback<String> {
    final AyatKursiFragment fragment;

    AyatKursiTranslationCallback(AyatKursiFragment ayatKursiFragment) {
        this.fragment = ayatKursiFragment;
    }

    @Override
    public void onChoicesConfirmed(List<Integer> checked, List<String> selected) {
        QuranPrefs.setTranslationChecks(checked, true);
        fragment.new LoadAyatKursiTask().execute();
    }
}
