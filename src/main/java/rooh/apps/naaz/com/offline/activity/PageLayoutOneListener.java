package rooh.apps.naaz.com.offline.activity;

import android.view.View;
import android.widget.RadioButton;

/**
 * Font 0 (r1c1): checks the clicked button, unchecks the other five and applies the font. The
 * other font listeners differ only in their radio id.
 */
class PageLayoutOneListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;
    final int radioId;
    final RadioButton clicked;
    final RadioButton[] others;

    PageLayoutOneListener(SettingsActivity settingsActivity, RadioButton clicked, RadioButton... others) {
        this(settingsActivity, 0, clicked, others);
    }

    PageLayoutOneListener(SettingsActivity settingsActivity, int radioId, RadioButton clicked, RadioButton[] others) {
        this.settingsActivity = settingsActivity;
        this.radioId = radioId;
        this.clicked = clicked;
        this.others = others;
    }

    @Override
    public void onClick(View view) {
        clicked.setChecked(true);
        for (RadioButton other : others) {
            other.setChecked(false);
        }
        settingsActivity.applyFontFace(radioId);
    }
}
