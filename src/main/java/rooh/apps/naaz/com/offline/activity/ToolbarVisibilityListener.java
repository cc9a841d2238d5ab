/*
 * Turns scroll direction into a fullscreen mode for the reading screen. Scrolling up slides the
 * toolbar, player and ad out of view and then hides the system UI after a delay. Scrolling down
 * slides them back and shows the system UI. Neither does anything unless the fullscreen-on-scroll
 * setting is on.
 */
package rooh.apps.naaz.com.offline.activity;

import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.ScrollDirectionListener;

class ToolbarVisibilityListener extends ScrollDirectionListener {
    final QuranActivity.SetupTask task;

    ToolbarVisibilityListener(QuranActivity.SetupTask setupTask) {
        this.task = setupTask;
    }

    @Override
    public void onScrollUp() {
        if (!QuranPrefs.isFullscreenOnScroll()) {
            return;
        }

        // The toolbar moves up by exactly its own height, which is just enough to take it out of
        // view.
        task.quranActivity.toolbar.animate()
                .translationY(-task.quranActivity.toolbar.getHeight())
                .setInterpolator(task.quranActivity.accelerateInterpolator);

        // The player moves three times its own height, further than the ad, which moves one
        // height.
        task.quranActivity.playerLayout.animate()
                .translationY(task.quranActivity.playerLayout.getHeight() * 3)
                .setInterpolator(task.quranActivity.accelerateInterpolator);

        task.quranActivity.adView.animate()
                .translationY(task.quranActivity.adView.getHeight())
                .setInterpolator(task.quranActivity.accelerateInterpolator);

        // The 350 ms delay lets the slide animations start before the system UI is hidden.
        task.quranActivity.playerLayout.postDelayed(new HideToolbarRunnable(this), 350);
    }

    @Override
    public void onScrollDown() {
        if (!QuranPrefs.isFullscreenOnScroll()) {
            return;
        }
        // Every view returns to a translation of 0, which undoes whatever offset the scroll-up
        // path applied.
        task.quranActivity.toolbar.animate()
                .translationY(0)
                .setInterpolator(task.quranActivity.decelerateInterpolator);
        // Unlike the hide path, the system UI is shown at once with no delay, and any failure is
        // ignored.
        try {
            task.quranActivity.showSystemUi();
        } catch (Exception ignored) {

        }
        task.quranActivity.playerLayout.animate()
                .translationY(0)
                .setInterpolator(task.quranActivity.decelerateInterpolator);
        task.quranActivity.adView.animate()
                .translationY(0)
                .setInterpolator(task.quranActivity.decelerateInterpolator);
    }
}
