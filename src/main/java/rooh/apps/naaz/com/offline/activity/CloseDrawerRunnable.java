package rooh.apps.naaz.com.offline.activity;

/**
 * Posted task that closes the activity's drawer when it runs.
 */
class CloseDrawerRunnable implements Runnable {
    final MainActivity activity;

    CloseDrawerRunnable(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.drawer.closeMenu();
    }
}
