/*
 * Builds the rate prompt for the activity held by the enclosing DelayedRateRunnable and runs on
 * the UI thread. It sets the launch count, a two-second install delay, the remind count and
 * localized button labels, and stops the dialog from being cancelled. showIfNeeded then decides
 * whether the prompt appears. Any exception is printed and swallowed.
 */
package rooh.apps.naaz.com.offline.activity;

import java.util.concurrent.TimeUnit;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.rate.RateDialogBuilder;

class RateDialogRunnable implements Runnable {
    final DelayedRateRunnable outer;

    RateDialogRunnable(DelayedRateRunnable delayedRateRunnable) {
        this.outer = delayedRateRunnable;
    }

    @Override
    public void run() {
        try {
            RateDialogBuilder rateDialog = new RateDialogBuilder(this.outer.activity);
            rateDialog.setLaunchTimes(3);
            rateDialog.setFeedbackEmail("feedback@mail.example");
            rateDialog.setInstallDelay(TimeUnit.SECONDS, 2L);
            rateDialog.setRemindTimes(3);
            rateDialog.setRateButtonText(this.outer.activity.getString(R.string.rate));
            rateDialog.setNeverButtonText(this.outer.activity.getString(R.string.never));
            rateDialog.setLaterButtonText(this.outer.activity.getString(R.string.not_now));
            rateDialog.setCancelable(false);
            rateDialog.showIfNeeded();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
