package rooh.apps.naaz.com.offline.activity;

import java.util.concurrent.TimeUnit;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.rate.RateDialogBuilder;

/**
 * Runs on the UI thread after the 7000 ms delay. Any exception from building or showing the dialog
 * is printed and otherwise dropped, so the activity keeps running.
 */
class RateDialogRunnable implements Runnable {
    final DelayedRateRunnable outer;

    RateDialogRunnable(DelayedRateRunnable delayedRateRunnable) {
        this.outer = delayedRateRunnable;
    }

    @Override
    public void run() {
        try {
            RateDialogBuilder result = new RateDialogBuilder(this.outer.activity);
            result.setLaunchTimes(3);
            result.setFeedbackEmail("feedback@mail.example");
            result.setInstallDelay(TimeUnit.SECONDS, 2L);
            result.setRemindTimes(3);
            result.setRateButtonText(this.outer.activity.getString(R.string.rate));
            result.setNeverButtonText(this.outer.activity.getString(R.string.never));
            result.setLaterButtonText(this.outer.activity.getString(R.string.not_now));
            result.setCancelable(false);
            result.showIfNeeded();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
