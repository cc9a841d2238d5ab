package rooh.apps.naaz.com.offline.activity;

import android.widget.RadioButton;

/** Card style 2 (a1b2). */
class ArabicLayoutTwoListener extends ArabicLayoutOneListener {

    ArabicLayoutTwoListener(SettingsActivity settingsActivity, RadioButton clicked, RadioButton... others) {
        super(settingsActivity, 2, clicked, others);
    }
}
