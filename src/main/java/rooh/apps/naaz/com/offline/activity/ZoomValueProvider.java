package rooh.apps.naaz.com.offline.activity;

import rooh.apps.naaz.com.offline.QuranPrefs;

/**
 * Gives the Qunoot zoom layout its starting level from the saved font size.
 */
class ZoomValueProvider implements com.adil.discretezoomframelayout.c_2 {
    final KunootFragment fragment;

    ZoomValueProvider(KunootFragment kunootFragment) {
        this.fragment = kunootFragment;
    }

    @Override
    public int a() {
        return QuranPrefs.getFontSize();
    }
}
