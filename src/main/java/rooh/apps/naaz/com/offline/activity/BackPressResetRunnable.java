/*
 * Clears MainActivity's exitArmed flag so the next back press has to arm the double-press exit
 * again.
 */
package rooh.apps.naaz.com.offline.activity;

class BackPressResetRunnable implements Runnable {
    final MainActivity activity;

    BackPressResetRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.exitArmed = false;
    }
}
