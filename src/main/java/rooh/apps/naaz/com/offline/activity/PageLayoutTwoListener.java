package rooh.apps.naaz.com.offline.activity;

import android.widget.RadioButton;

/** Font 1 (r2c1). */
class PageLayoutTwoListener extends PageLayoutOneListener {

    PageLayoutTwoListener(SettingsActivity settingsActivity, RadioButton clicked, RadioButton... others) {
        super(settingsActivity, 1, clicked, others);
    }
}
