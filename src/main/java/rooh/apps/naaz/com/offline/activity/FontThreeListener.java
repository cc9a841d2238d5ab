/*
 * Hands radio id 2 to FontOneListener, so a click checks this button and calls applyFontFace(2).
 */
package rooh.apps.naaz.com.offline.activity;

import android.widget.RadioButton;

/** "Font 3" (r1c2), stored as radio id 2. */
class FontThreeListener extends FontOneListener {

    FontThreeListener(SettingsActivity settingsActivity, RadioButton clicked, RadioButton... others) {
        super(settingsActivity, 2, clicked, others);
    }
}
