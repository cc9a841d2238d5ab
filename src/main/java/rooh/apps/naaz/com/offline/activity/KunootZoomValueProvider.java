package rooh.apps.naaz.com.offline.activity;

import rooh.apps.naaz.com.offline.QuranPrefs;

/**
 * Gives the Qunoot zoom layout its starting level from the saved font size.
 */
class KunootZoomValueProvider implements com.adil.discretezoomframelayout.ReferenceValueProvider {
    final KunootFragment fragment;

    KunootZoomValueProvider(KunootFragment kunootFragment) {
        this.fragment = kunootFragment;
    }

    @Override
    public int getReferenceValue() {
        return QuranPrefs.getFontSize();
    }
}
