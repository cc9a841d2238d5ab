/*
 * When the Ayat al-Kursi recitation plays to its end, this marks the fragment as stopped and
 * restores the play icon. The next togglePlayback then starts a fresh player.
 */
package rooh.apps.naaz.com.offline.activity;

import android.media.MediaPlayer;

import naaz.apps.quran.surah.islam.R;

class AyatKursiCompletionListener implements MediaPlayer.OnCompletionListener {
    final AyatKursiFragment fragment;

    AyatKursiCompletionListener(AyatKursiFragment ayatKursiFragment) {
        this.fragment = ayatKursiFragment;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        fragment.isStopped = true;
        fragment.setPlayIcon(R.drawable.ic_play_arrow_black_24dp);
    }
}
