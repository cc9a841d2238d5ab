package rooh.apps.naaz.com.offline.activity;

import android.widget.RadioButton;

/** Font 5 (r3c2). */
class PageLayoutSixListener extends PageLayoutOneListener {

    PageLayoutSixListener(SettingsActivity settingsActivity, RadioButton clicked, RadioButton... others) {
        super(settingsActivity, 5, clicked, others);
    }
}
