/*
 * Runs from a delayed Handler post in MainActivity and moves the rate dialog work onto the UI
 * thread, ignoring any exception raised while posting it.
 */
package rooh.apps.naaz.com.offline.activity;

class DelayedRateRunnable implements Runnable {
    final MainActivity activity;

    DelayedRateRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        try {
            this.activity.runOnUiThread(new RateDialogRunnable(this));
        } catch (Exception e) {
        }
    }
}
