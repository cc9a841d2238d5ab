package rooh.apps.naaz.com.offline.activity;

import android.widget.RadioButton;

/** Font 3 (r1c3). */
class PageLayoutFourListener extends PageLayoutOneListener {

    PageLayoutFourListener(SettingsActivity settingsActivity, RadioButton clicked, RadioButton... others) {
        super(settingsActivity, 3, clicked, others);
    }
}
