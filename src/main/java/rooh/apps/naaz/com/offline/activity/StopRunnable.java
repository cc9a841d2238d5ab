package rooh.apps.naaz.com.offline.activity;

/**
 * Posted task that closes the activity's drawer when it runs.
 */
class StopRunnable implements Runnable {
    final MainActivity activity;

    StopRunnable(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.drawer.closeMenu();
    }
}
