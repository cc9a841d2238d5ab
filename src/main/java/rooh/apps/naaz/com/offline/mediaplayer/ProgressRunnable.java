/*
 * Runs each second on AudioPlayer's scheduler and posts the current position and duration sticky,
 * but only while the player exists and is playing.
 */
package rooh.apps.naaz.com.offline.mediaplayer;

import org.greenrobot.eventbus.EventBus;

class ProgressRunnable implements Runnable {
    final AudioPlayer player;

    ProgressRunnable(AudioPlayer audioPlayer) {
        player = audioPlayer;
    }

    @Override
    public void run() {
        try {
            if (player.mediaPlayer != null && player.mediaPlayer.isPlaying()) {
                int progress = player.mediaPlayer.getCurrentPosition();
                // A player released between the check and this read throws, and the catch drops
                // that tick.
                EventBus.getDefault().postSticky(new ProgressEvent(player.mediaPlayer.getDuration(), progress, player.surahNumber));
            }
        }catch (Exception e){}
    }
}
