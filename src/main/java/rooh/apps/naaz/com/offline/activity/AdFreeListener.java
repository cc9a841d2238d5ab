package rooh.apps.naaz.com.offline.activity;

import android.view.View;

import rooh.apps.naaz.com.offline.rate.RateDialogBuilder;

/** The settings' ad-free button: opens the app's store page, where the ad-free version is offered. */
class AdFreeListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    AdFreeListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(View view) {
        RateDialogBuilder.openStorePage(settingsActivity);
    }
}
