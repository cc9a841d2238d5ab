/*
 * Hands radio id 5 to FontOneListener, so a click checks this button and calls applyFontFace(5).
 */
package rooh.apps.naaz.com.offline.activity;

import android.widget.RadioButton;

/** "Font 6" (r3c2), stored as radio id 5. */
class FontSixListener extends FontOneListener {

    FontSixListener(SettingsActivity settingsActivity, RadioButton clicked, RadioButton... others) {
        super(settingsActivity, 5, clicked, others);
    }
}
