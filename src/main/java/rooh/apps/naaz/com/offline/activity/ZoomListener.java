package rooh.apps.naaz.com.offline.activity;

import rooh.apps.naaz.com.offline.QuranPrefs;

/**
 * Stores the chosen zoom level as the font size and applies it to the Qunoot texts.
 */
class ZoomListener implements com.adil.discretezoomframelayout.d_2 {
    final KunootFragment fragment;

    ZoomListener(KunootFragment kunootFragment) {
        this.fragment = kunootFragment;
    }

    @Override
    public void a(int i) {
        QuranPrefs.setFontSize(i);
    }

    @Override
    public void b(int i) {
        fragment.applyTextSize(i);
    }

    @Override
    public void a() {
    }
}
