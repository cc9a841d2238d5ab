package rooh.apps.naaz.com.offline.activity;

/**
 * Posted task that sets the activity's flag back to false.
 */
class ResetFlagRunnable implements Runnable {
    final MainActivity activity;

    ResetFlagRunnable(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.exitArmed = false;
    }
}
