/*
 * Closes the counter screen on a click by calling finish on the held activity.
 */
package rooh.apps.naaz.com.offline.zikr;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final DhikrActivity activity;
    FinishClickListener(DhikrActivity dhikrActivity) {
        this.activity = dhikrActivity;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
