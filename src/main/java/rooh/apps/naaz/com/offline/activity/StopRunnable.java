package rooh.apps.naaz.com.offline.activity;

/**
 * Posted task that stops the activity's controller when it runs.
 */
class StopRunnable implements Runnable {
    final MainActivity activity;

    StopRunnable(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.lifecycleHelper.stop();
    }
}
