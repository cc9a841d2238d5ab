package rooh.apps.naaz.com.offline.activity;

import android.widget.RadioButton;

/** "Coloured, sides" (a2b2), stored as card style 3. */
class ColouredSidesStyleListener extends WhiteCentredStyleListener {

    ColouredSidesStyleListener(SettingsActivity settingsActivity, RadioButton clicked, RadioButton... others) {
        super(settingsActivity, 3, clicked, others);
    }
}
