package rooh.apps.naaz.com.offline.duarabbana;

import rooh.apps.naaz.com.offline.ApplicationMain;
import rooh.apps.naaz.com.offline.QuranPrefs;

class ZoomChangeListener implements com.adil.discretezoomframelayout.d_2 {
    final RabbanaDuaDetailActivity activity;

    ZoomChangeListener(RabbanaDuaDetailActivity activity) {
        this.activity = activity;
    }

    // Stores the chosen zoom level as font size
    @Override
    public void a(int zoom) {
        QuranPrefs.setFontSize(zoom);
    }

    // Applies the zoom level and redraws the list
    @Override
    public void b(int zoom) {
        // Sets the shared size before rebinding, because binding reads ApplicationMain.screenSize.
        ApplicationMain.setScreenSize(zoom);
        this.activity.detailAdapter.notifyDataSetChanged();
    }

    @Override
    public void a() {
    }
}
