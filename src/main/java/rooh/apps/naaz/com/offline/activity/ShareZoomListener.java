package rooh.apps.naaz.com.offline.activity;

import rooh.apps.naaz.com.offline.QuranPrefs;

/**
 * Zoom callbacks for ShareActivity: a(int) saves the level in QuranPrefs, and b(int) resizes the
 * text right away.
 */
class ShareZoomListener implements com.adil.discretezoomframelayout.d_2 {
    final ShareActivity activity;

    ShareZoomListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void a(int zoomLevel) {

        QuranPrefs.setFontSize(zoomLevel);

    }

    @Override
    public void b(int zoomLevel) {

        activity.applyTextSizes(zoomLevel);

    }

    @Override
    public void a() {

    }
}
