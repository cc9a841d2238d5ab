package rooh.apps.naaz.com.offline.activity;

import android.view.View;
import android.widget.RadioButton;

/**
 * A settings choice among radio buttons that sit in no group: checks the clicked button, unchecks
 * the others and applies the choice's value.
 */
abstract class SettingsChoiceListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;
    final int value;
    final RadioButton clicked;
    final RadioButton[] others;

    SettingsChoiceListener(SettingsActivity settingsActivity, int value, RadioButton clicked, RadioButton[] others) {
        this.settingsActivity = settingsActivity;
        this.value = value;
        this.clicked = clicked;
        this.others = others;
    }

    abstract void apply(int value);

    @Override
    public void onClick(View view) {
        clicked.setChecked(true);
        for (RadioButton other : others) {
            other.setChecked(false);
        }
        apply(value);
    }
}
