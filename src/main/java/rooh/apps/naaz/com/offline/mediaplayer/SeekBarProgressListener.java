/*
 * Records the position the user drags the bar to and, when the touch ends, posts it as a
 * SeekEvent; during the drag it sets the controller's seeking flag so progress events leave the
 * bar alone.
 */
package rooh.apps.naaz.com.offline.mediaplayer;

import android.widget.SeekBar;

import org.greenrobot.eventbus.EventBus;

class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {

    int progress;
    final PlaybackController controller;

    SeekBarProgressListener(PlaybackController controller) {
        this.controller = controller;

        progress = 0;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setProgress calls from PlaybackController arrive with fromUser false and are ignored
        // here.
        if (fromUser) {
            this.progress = progress;

            controller.seeking = true;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        controller.seeking = false;

        EventBus.getDefault().post(new SeekEvent(progress));
    }
}
