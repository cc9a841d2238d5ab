/*
 * Opens a share chooser for a plain-text message whose subject is the app name and whose body is a
 * link to the app's store listing, built from its package id.
 */
package rooh.apps.naaz.com.offline.activity;

import android.content.Intent;
import android.view.View;

import naaz.apps.quran.surah.islam.R;

class SettingsShareAppListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    SettingsShareAppListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(View view) {
        // Any exception while building or launching the chooser is caught and ignored, so the tap
        // then has no visible effect.
        try {
            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setType("text/plain");
            sendIntent.putExtra("android.intent.extra.SUBJECT", settingsActivity.getString(R.string.app_name));
            sendIntent.putExtra("android.intent.extra.TEXT", "" + "https://play.google.com/store/apps/details?id=" + "naaz.apps.quran.surah.islam");
            settingsActivity.startActivity(Intent.createChooser(sendIntent, settingsActivity.getString(R.string.share)));
        } catch (Exception me) {
        }
    }
}
