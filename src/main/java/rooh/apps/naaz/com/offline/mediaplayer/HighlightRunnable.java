/*
 * Tints PlaybackController's download circle with the accent colour and starts its shared spin
 * animation; ControlClickListener posts it through a Handler.
 */
package rooh.apps.naaz.com.offline.mediaplayer;

import android.graphics.PorterDuff;

class HighlightRunnable implements Runnable {
    final ControlClickListener owner;

    HighlightRunnable(ControlClickListener controlClickListener) {
        owner = controlClickListener;
    }

    @Override
    public void run() {
        owner.owner.downloadCircle.setColorFilter(PlaybackController.accentColor, PorterDuff.Mode.MULTIPLY);
        owner.owner.downloadCircle.startAnimation(PlaybackController.spinAnimation);
    }
}
