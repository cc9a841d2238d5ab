/*
 * Handles pinch zoom on the detail screen: the value at zoom start is saved as the font size, each
 * change sets the global Arabic size and redraws all rows, and the end of a zoom does nothing.
 */
package rooh.apps.naaz.com.offline.dua;

import rooh.apps.naaz.com.offline.ApplicationMain;
import rooh.apps.naaz.com.offline.QuranPrefs;

class ZoomListener implements com.adil.discretezoomframelayout.OnZoomListener {
    final DuaDetailActivity activity;

    ZoomListener(DuaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onZoomStarted(int value) {
        QuranPrefs.setFontSize(value);
    }

    @Override
    public void onZoomChanged(int value) {
        ApplicationMain.setArabicTextSize(value);
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onZoomEnded() {
    }
}
