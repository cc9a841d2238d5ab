/*
 * Gives the zoom frame its reference value, the font size last stored in QuranPrefs, read fresh on
 * each call.
 */
package rooh.apps.naaz.com.offline.activity;

import com.adil.discretezoomframelayout.ReferenceValueProvider;

import rooh.apps.naaz.com.offline.QuranPrefs;

class KalmaZoomProvider implements ReferenceValueProvider {
    final KalmaActivity activity;

    KalmaZoomProvider(KalmaActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getReferenceValue() {
        return QuranPrefs.getFontSize();
    }
}
