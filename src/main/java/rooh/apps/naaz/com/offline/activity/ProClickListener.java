package rooh.apps.naaz.com.offline.activity;

import android.view.View;

import rooh.apps.naaz.com.offline.rate.RateDialogBuilder;

/** The drawer's pro button: opens the app's store page. */
class ProClickListener implements View.OnClickListener {
    final MainActivity activity;

    ProClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RateDialogBuilder.openStorePage(activity);
    }
}
