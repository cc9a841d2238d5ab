package rooh.apps.naaz.com.offline.activity;

import rooh.apps.naaz.com.offline.QuranPrefs;

/**
 * Zoom callbacks for ShareActivity: onZoomStarted saves the level in QuranPrefs, and onZoomChanged resizes the
 * text right away.
 */
class ShareZoomListener implements com.adil.discretezoomframelayout.OnZoomListener {
    final ShareActivity activity;

    ShareZoomListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onZoomStarted(int zoomLevel) {

        QuranPrefs.setFontSize(zoomLevel);

    }

    @Override
    public void onZoomChanged(int zoomLevel) {

        activity.applyTextSizes(zoomLevel);

    }

    @Override
    public void onZoomEnded() {

    }
}
