/*
 * Forwards MediaPlayer's end-of-track callback to AudioPlayer.onPlaybackComplete, which repeats,
 * advances or stops.
 */
package rooh.apps.naaz.com.offline.mediaplayer;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlayer player;

    CompletionListener(AudioPlayer audioPlayer) {
        player = audioPlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.onPlaybackComplete();
    }
}
