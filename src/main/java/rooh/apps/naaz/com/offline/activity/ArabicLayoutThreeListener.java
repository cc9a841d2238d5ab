package rooh.apps.naaz.com.offline.activity;

import android.widget.RadioButton;

/** Card style 1 (a2b1). */
class ArabicLayoutThreeListener extends ArabicLayoutOneListener {

    ArabicLayoutThreeListener(SettingsActivity settingsActivity, RadioButton clicked, RadioButton... others) {
        super(settingsActivity, 1, clicked, others);
    }
}
