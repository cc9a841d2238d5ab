package rooh.apps.naaz.com.offline.activity;

import rooh.apps.naaz.com.offline.QuranPrefs;

/**
 * Opens the drawer, then clears the first-launch flag, in that order.
 */
class OpenDrawerRunnable implements Runnable {
    final MainActivity activity;

    OpenDrawerRunnable(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.drawer.openMenu(true);
        QuranPrefs.clearFirstLaunch();
    }
}
