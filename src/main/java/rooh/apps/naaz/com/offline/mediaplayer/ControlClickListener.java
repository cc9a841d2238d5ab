/*
 * On a control click, posts the spinning highlight through a Handler on the clicking thread and
 * asks PlaybackController to start the foreground service.
 */
package rooh.apps.naaz.com.offline.mediaplayer;

import android.os.Handler;
import android.view.View;

class ControlClickListener implements View.OnClickListener {
    final PlaybackController owner;

    ControlClickListener(PlaybackController playbackController) {
        owner = playbackController;
    }

    @Override
    public void onClick(View view) {
        new Handler().post(new HighlightRunnable(this));
        owner.startForegroundService();
    }
}
