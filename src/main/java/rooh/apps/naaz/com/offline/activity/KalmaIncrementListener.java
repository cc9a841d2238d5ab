/*
 * Steps KalmaActivity forward one kalima and reloads its content; 6 is the upper bound, matching
 * the six entries KalmaListFragment offers.
 */
package rooh.apps.naaz.com.offline.activity;

import android.view.View;

class KalmaIncrementListener implements View.OnClickListener {
    final KalmaActivity activity;

    KalmaIncrementListener(KalmaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.position < 6) {
            activity.position++;
            activity.loadContent();
        }
    }

}
