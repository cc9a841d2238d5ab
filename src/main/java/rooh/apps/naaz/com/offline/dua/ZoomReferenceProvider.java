/*
 * Supplies the zoom layout with the saved font size as its reference value, read from preferences
 * afresh on each call.
 */
package rooh.apps.naaz.com.offline.dua;

import rooh.apps.naaz.com.offline.QuranPrefs;

class ZoomReferenceProvider implements com.adil.discretezoomframelayout.ReferenceValueProvider {
    final DuaDetailActivity activity;

    ZoomReferenceProvider(DuaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getReferenceValue() {
        return QuranPrefs.getFontSize();
    }
}
