package rooh.apps.naaz.com.offline.activity;

import android.widget.RadioButton;

/**
 * "White, centred" (a1b1), stored as card style 0; the other card style listeners differ only in
 * the style number they store.
 */
class WhiteCentredStyleListener extends SettingsChoiceListener {

    WhiteCentredStyleListener(SettingsActivity settingsActivity, RadioButton clicked, RadioButton... others) {
        this(settingsActivity, 0, clicked, others);
    }

    WhiteCentredStyleListener(SettingsActivity settingsActivity, int style, RadioButton clicked, RadioButton[] others) {
        super(settingsActivity, style, clicked, others);
    }

    @Override
    void apply(int style) {
        settingsActivity.applyLayoutStyle(style);
    }
}
