/*
 * Gives the zoom layout the saved font size as its reference value, read anew on each call.
 */
package rooh.apps.naaz.com.offline.duarabbana;

import rooh.apps.naaz.com.offline.QuranPrefs;

class ZoomReferenceProvider implements com.adil.discretezoomframelayout.ReferenceValueProvider {

    final QuranicDuaDetailActivity activity;

    ZoomReferenceProvider(QuranicDuaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getReferenceValue() {
        return QuranPrefs.getFontSize();
    }
}
