/*
 * Gives the zoom layout the saved font size from QuranPrefs as its reference value, reading it
 * again on each call.
 */
package rooh.apps.naaz.com.offline.zikr;

import com.adil.discretezoomframelayout.ReferenceValueProvider;

import rooh.apps.naaz.com.offline.QuranPrefs;

class DhikrReferenceProvider implements ReferenceValueProvider {
    final DhikrActivity activity;

    DhikrReferenceProvider(DhikrActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getReferenceValue() {
        return QuranPrefs.getFontSize();
    }
}
