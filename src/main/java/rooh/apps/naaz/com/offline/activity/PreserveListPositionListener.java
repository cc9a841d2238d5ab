/*
 * Saves the preserve-list-position switch state to QuranPrefs on every checked change, including
 * changes made from code.
 */
package rooh.apps.naaz.com.offline.activity;

import android.widget.CompoundButton;

import rooh.apps.naaz.com.offline.QuranPrefs;

class PreserveListPositionListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity settingsActivity;

    PreserveListPositionListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        QuranPrefs.setPreserveListPosition(b);
    }
}
