/*
 * Flips the stored sound preference on each click and tints the icon to match. Turning sound on
 * creates a fresh player for the tap sound and uses the primary colour; turning it off stops
 * playback through the activity and greys the icon.
 */
package rooh.apps.naaz.com.offline.zikr;

import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import naaz.apps.quran.surah.islam.R;

class SoundToggleListener implements View.OnClickListener {
    final DhikrActivity activity;
    final AppCompatImageView icon;
    SoundToggleListener(DhikrActivity dhikrActivity, AppCompatImageView appCompatImageView) {
        this.activity = dhikrActivity;
        this.icon = appCompatImageView;
    }
    @Override
    public void onClick(View view) {
        // A missing key counts as on, so the first click turns sound off.
        boolean soundOn = !PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("sound12", true);
        PreferenceManager.getDefaultSharedPreferences(activity)
                .edit().putBoolean("sound12", soundOn).apply();
        if (soundOn) {
            activity.player = MediaPlayer.create(activity.getBaseContext(), R.raw.dhikr);
            icon.setColorFilter(activity.primaryColor);
            // Returning here keeps the stop-and-grey steps below for the off case only.
            return;
        }
        activity.stopSound();
        icon.setColorFilter(ContextCompat.getColor(activity, android.R.color.darker_gray));
    }
}
