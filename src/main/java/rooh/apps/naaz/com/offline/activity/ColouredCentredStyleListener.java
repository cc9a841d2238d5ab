package rooh.apps.naaz.com.offline.activity;

import android.widget.RadioButton;

/** "Coloured, centred" (a2b1), stored as card style 1. */
class ColouredCentredStyleListener extends WhiteCentredStyleListener {

    ColouredCentredStyleListener(SettingsActivity settingsActivity, RadioButton clicked, RadioButton... others) {
        super(settingsActivity, 1, clicked, others);
    }
}
