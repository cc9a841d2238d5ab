package rooh.apps.naaz.com.offline.duarabbana;

import rooh.apps.naaz.com.offline.ApplicationMain;
import rooh.apps.naaz.com.offline.QuranPrefs;

class ZoomChangeListener implements com.adil.discretezoomframelayout.OnZoomListener {
    final RabbanaDuaDetailActivity activity;

    ZoomChangeListener(RabbanaDuaDetailActivity activity) {
        this.activity = activity;
    }

    // Stores the chosen zoom level as font size
    @Override
    public void onZoomStarted(int zoom) {
        QuranPrefs.setFontSize(zoom);
    }

    // Applies the zoom level and redraws the list
    @Override
    public void onZoomChanged(int zoom) {
        // Sets the shared size before rebinding, because binding reads ApplicationMain.arabicTextSize.
        ApplicationMain.setArabicTextSize(zoom);
        this.activity.detailAdapter.notifyDataSetChanged();
    }

    @Override
    public void onZoomEnded() {
    }
}
