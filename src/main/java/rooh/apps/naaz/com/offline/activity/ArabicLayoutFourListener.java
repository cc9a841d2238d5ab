package rooh.apps.naaz.com.offline.activity;

import android.widget.RadioButton;

/** Card style 3 (a2b2). */
class ArabicLayoutFourListener extends ArabicLayoutOneListener {

    ArabicLayoutFourListener(SettingsActivity settingsActivity, RadioButton clicked, RadioButton... others) {
        super(settingsActivity, 3, clicked, others);
    }
}
