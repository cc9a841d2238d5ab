/*
 * Steps KalmaActivity back one kalima and reloads its content, stopping at position 1 so that,
 * with the increment listener, the range stays 1 to 6.
 */
package rooh.apps.naaz.com.offline.activity;

import android.view.View;

class KalmaDecrementListener implements View.OnClickListener {
    final KalmaActivity activity;

    KalmaDecrementListener(KalmaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.position > 1) {
            activity.position--;
            activity.loadContent();
        }
    }
}
