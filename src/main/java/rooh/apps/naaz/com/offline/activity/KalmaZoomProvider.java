package rooh.apps.naaz.com.offline.activity;

import com.adil.discretezoomframelayout.c_2;

import rooh.apps.naaz.com.offline.QuranPrefs;

/**
 * Supplies the starting zoom level from the saved font size.
 */
class KalmaZoomProvider implements c_2 {
    final KalmaActivity activity;

    KalmaZoomProvider(KalmaActivity sura) {
        activity = sura;
    }

    @Override
    public int a() {
        return QuranPrefs.getFontSize();
    }
}
