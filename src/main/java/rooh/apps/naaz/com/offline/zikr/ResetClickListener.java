/*
 * Opens the activity's reset dialog on click, leaving the reset to that dialog's confirm action.
 */
package rooh.apps.naaz.com.offline.zikr;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final DhikrActivity activity;
    ResetClickListener(DhikrActivity dhikrActivity) {
        this.activity = dhikrActivity;
    }
    @Override
    public void onClick(View view) {
        activity.showResetDialog();
    }
}
