package rooh.apps.naaz.com.offline.zikr;

import com.adil.discretezoomframelayout.c_2;

import rooh.apps.naaz.com.offline.QuranPrefs;

/**
 * Supplies the saved font size as the zoom layout's reference value.
 */
class DhikrReferenceProvider implements c_2 {
    final DhikrActivity activity;

    DhikrReferenceProvider(DhikrActivity activity) {
        this.activity = activity;
    }

    @Override
    public int a() {
        return QuranPrefs.getFontSize();
    }
}
