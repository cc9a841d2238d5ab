package rooh.apps.naaz.com.offline.dua;

import rooh.apps.naaz.com.offline.QuranPrefs;

/**
 * Supplies the stored font size as the zoom layout's reference value.
 */
class ZoomReferenceProvider implements com.adil.discretezoomframelayout.c_2 {
    final DuaDetailActivity activity;

    ZoomReferenceProvider(DuaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int a() {
        return QuranPrefs.getFontSize();
    }
}
