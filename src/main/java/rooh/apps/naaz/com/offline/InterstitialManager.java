package rooh.apps.naaz.com.offline;

import android.app.Activity;

/**
 * Holds the activity of a screen; release lets go of it.
 */
public class InterstitialManager {

    private Activity activity;

    public InterstitialManager(Activity activity) {
        this.activity = activity;
    }

    public void release() {
        activity = null;
    }
}
