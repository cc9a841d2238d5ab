package rooh.apps.naaz.com.offline.activity;

import android.media.MediaPlayer;

import naaz.apps.quran.surah.islam.R;

/**
 * When the Qunoot audio ends, the fragment is marked stopped and the menu shows play again.
 */
class KunootCompletionListener implements MediaPlayer.OnCompletionListener {
    final KunootFragment fragment;

    KunootCompletionListener(KunootFragment kunootFragment) {
        this.fragment = kunootFragment;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        fragment.stopped = true;
        fragment.setToggleIcon(R.drawable.ic_play_arrow_black_24dp);
    }
}
