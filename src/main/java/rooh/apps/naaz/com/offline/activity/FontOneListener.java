package rooh.apps.naaz.com.offline.activity;

import android.widget.RadioButton;

/**
 * "Font 1" (r1c1), stored as radio id 0; the other font listeners differ only in the radio id
 * they store.
 */
class FontOneListener extends SettingsChoiceListener {

    FontOneListener(SettingsActivity settingsActivity, RadioButton clicked, RadioButton... others) {
        this(settingsActivity, 0, clicked, others);
    }

    FontOneListener(SettingsActivity settingsActivity, int radioId, RadioButton clicked, RadioButton[] others) {
        super(settingsActivity, radioId, clicked, others);
    }

    @Override
    void apply(int radioId) {
        settingsActivity.applyFontFace(radioId);
    }
}
