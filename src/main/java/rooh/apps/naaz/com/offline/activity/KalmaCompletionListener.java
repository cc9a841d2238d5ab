package rooh.apps.naaz.com.offline.activity;

import android.media.MediaPlayer;

import naaz.apps.quran.surah.islam.R;

/**
 * When playback ends, the menu item switches back to the play icon and the stopped flag is set.
 */
class KalmaCompletionListener implements MediaPlayer.OnCompletionListener {
    final KalmaActivity activity;

    KalmaCompletionListener(KalmaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.stopped = true;
        activity.playMenuItem.setIcon(R.drawable.ic_play_arrow_black_24dp);
    }
}
