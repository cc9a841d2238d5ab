/*
 * Hides the reading screen's system UI when run, reached through the scroll listener's task, and
 * ignores any exception from that call.
 */
package rooh.apps.naaz.com.offline.activity;

class HideToolbarRunnable implements Runnable {
    final ToolbarVisibilityListener listener;

    HideToolbarRunnable(ToolbarVisibilityListener toolbarVisibilityListener) {
        this.listener = toolbarVisibilityListener;
    }

    @Override
    public void run() {
        try {
            listener.task.quranActivity.hideSystemUi();
        } catch (Exception ignored) {
        }
    }
}
