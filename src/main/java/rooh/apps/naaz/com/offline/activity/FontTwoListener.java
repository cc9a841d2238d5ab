/*
 * Hands radio id 1 to FontOneListener, so a click checks this button and calls applyFontFace(1).
 */
package rooh.apps.naaz.com.offline.activity;

import android.widget.RadioButton;

/** "Font 2" (r2c1), stored as radio id 1. */
class FontTwoListener extends FontOneListener {

    FontTwoListener(SettingsActivity settingsActivity, RadioButton clicked, RadioButton... others) {
        super(settingsActivity, 1, clicked, others);
    }
}
