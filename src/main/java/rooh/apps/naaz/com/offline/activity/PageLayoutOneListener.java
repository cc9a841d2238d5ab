package rooh.apps.naaz.com.offline.activity;

import android.widget.RadioButton;

/** Font 0 (r1c1); the other font listeners differ only in their radio id. */
class PageLayoutOneListener extends SettingsChoiceListener {

    PageLayoutOneListener(SettingsActivity settingsActivity, RadioButton clicked, RadioButton... others) {
        this(settingsActivity, 0, clicked, others);
    }

    PageLayoutOneListener(SettingsActivity settingsActivity, int radioId, RadioButton clicked, RadioButton[] others) {
        super(settingsActivity, radioId, clicked, others);
    }

    @Override
    void apply(int radioId) {
        settingsActivity.applyFontFace(radioId);
    }
}
