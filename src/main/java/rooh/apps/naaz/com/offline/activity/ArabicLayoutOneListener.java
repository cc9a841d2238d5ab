package rooh.apps.naaz.com.offline.activity;

import android.view.View;
import android.widget.RadioButton;

/**
 * Card style 0 (a1b1): checks the clicked button, unchecks the other three and applies the style.
 * The other style listeners differ only in their style number.
 */
class ArabicLayoutOneListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;
    final int style;
    final RadioButton clicked;
    final RadioButton[] others;

    ArabicLayoutOneListener(SettingsActivity settingsActivity, RadioButton clicked, RadioButton... others) {
        this(settingsActivity, 0, clicked, others);
    }

    ArabicLayoutOneListener(SettingsActivity settingsActivity, int style, RadioButton clicked, RadioButton[] others) {
        this.settingsActivity = settingsActivity;
        this.style = style;
        this.clicked = clicked;
        this.others = others;
    }

    @Override
    public void onClick(View view) {
        clicked.setChecked(true);
        for (RadioButton other : others) {
            other.setChecked(false);
        }
        settingsActivity.applyLayoutStyle(style);
    }
}
