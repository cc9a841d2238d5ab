/*
 * Applies pinch-zoom steps to the dua text: the step at zoom start is saved as the font size, and
 * each changed step sets the Arabic text size and rebinds every row of the activity adapter.
 */
package rooh.apps.naaz.com.offline.duarabbana;

import rooh.apps.naaz.com.offline.ApplicationMain;
import rooh.apps.naaz.com.offline.QuranPrefs;

class ZoomListener implements com.adil.discretezoomframelayout.OnZoomListener {

    final QuranicDuaDetailActivity activity;

    ZoomListener(QuranicDuaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onZoomStarted(int i) {
        QuranPrefs.setFontSize(i);
    }

    @Override
    public void onZoomChanged(int i) {
        ApplicationMain.setArabicTextSize(i);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onZoomEnded() {
    }
}
