package rooh.apps.naaz.com.offline.dua;

import rooh.apps.naaz.com.offline.ApplicationMain;
import rooh.apps.naaz.com.offline.QuranPrefs;

class ZoomListener implements com.adil.discretezoomframelayout.d_2 {
    final DuaDetailActivity activity;

    ZoomListener(DuaDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Persists the chosen size.
     */
    @Override
    public void a(int value) {
        QuranPrefs.setFontSize(value);
    }

    /**
     * Applies the size, then rebinds all rows so text sizes update.
     */
    @Override
    public void b(int value) {
        ApplicationMain.setScreenSize(value);
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void a() {
    }
}
