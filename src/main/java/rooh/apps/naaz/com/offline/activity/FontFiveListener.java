/*
 * Hands radio id 4 to FontOneListener, so a click checks this button and calls applyFontFace(4).
 */
package rooh.apps.naaz.com.offline.activity;

import android.widget.RadioButton;

/** "Font 5" (r3c1), stored as radio id 4. */
class FontFiveListener extends FontOneListener {

    FontFiveListener(SettingsActivity settingsActivity, RadioButton clicked, RadioButton... others) {
        super(settingsActivity, 4, clicked, others);
    }
}
