/*
 * Sets PlaybackController's seek bar to 0 and its elapsed label to "00:00", leaving animations
 * running.
 */
package rooh.apps.naaz.com.offline.mediaplayer;

import java.util.Locale;

class SeekResetRunnable implements Runnable {
    final PlaybackController owner;

    SeekResetRunnable(PlaybackController playbackController) {
        owner = playbackController;
    }

    @Override
    public void run() {
        owner.seekBar.setProgress(0);
        owner.startTimeView.setText(String.format(Locale.getDefault(), "%02d:%02d", 0, 0));
    }
}
