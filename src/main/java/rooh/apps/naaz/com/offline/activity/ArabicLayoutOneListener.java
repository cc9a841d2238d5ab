package rooh.apps.naaz.com.offline.activity;

import android.widget.RadioButton;

/** Card style 0 (a1b1); the other card style listeners differ only in their style number. */
class ArabicLayoutOneListener extends SettingsChoiceListener {

    ArabicLayoutOneListener(SettingsActivity settingsActivity, RadioButton clicked, RadioButton... others) {
        this(settingsActivity, 0, clicked, others);
    }

    ArabicLayoutOneListener(SettingsActivity settingsActivity, int style, RadioButton clicked, RadioButton[] others) {
        super(settingsActivity, style, clicked, others);
    }

    @Override
    void apply(int style) {
        settingsActivity.applyLayoutStyle(style);
    }
}
