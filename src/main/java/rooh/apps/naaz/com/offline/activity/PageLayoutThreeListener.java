package rooh.apps.naaz.com.offline.activity;

import android.widget.RadioButton;

/** Font 2 (r1c2). */
class PageLayoutThreeListener extends PageLayoutOneListener {

    PageLayoutThreeListener(SettingsActivity settingsActivity, RadioButton clicked, RadioButton... others) {
        super(settingsActivity, 2, clicked, others);
    }
}
