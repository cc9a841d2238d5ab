package rooh.apps.naaz.com.offline.activity;

import android.widget.RadioButton;

/** Font 4 (r3c1). */
class PageLayoutFiveListener extends PageLayoutOneListener {

    PageLayoutFiveListener(SettingsActivity settingsActivity, RadioButton clicked, RadioButton... others) {
        super(settingsActivity, 4, clicked, others);
    }
}
