package rooh.apps.naaz.com.offline.activity;

import android.widget.RadioButton;

/** "White, sides" (a1b2), stored as card style 2. */
class WhiteSidesStyleListener extends WhiteCentredStyleListener {

    WhiteSidesStyleListener(SettingsActivity settingsActivity, RadioButton clicked, RadioButton... others) {
        super(settingsActivity, 2, clicked, others);
    }
}
