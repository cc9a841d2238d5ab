/*
 * Hands radio id 3 to FontOneListener, so a click checks this button and calls applyFontFace(3).
 */
package rooh.apps.naaz.com.offline.activity;

import android.widget.RadioButton;

/** "Font 4" (r1c3), stored as radio id 3. */
class FontFourListener extends FontOneListener {

    FontFourListener(SettingsActivity settingsActivity, RadioButton clicked, RadioButton... others) {
        super(settingsActivity, 3, clicked, others);
    }
}
