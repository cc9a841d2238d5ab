/*
 * Supplies the zoom layout's reference value, which is the font size stored in QuranPrefs. It is
 * read on every call, so a size saved by AyatKursiZoomListener is reported the next time.
 */
package rooh.apps.naaz.com.offline.activity;

import rooh.apps.naaz.com.offline.QuranPrefs;

class AyatKursiSizeProvider implements com.adil.discretezoomframelayout.ReferenceValueProvider {
    final AyatKursiFragment.LoadAyatKursiTask task;

    AyatKursiSizeProvider(AyatKursiFragment.LoadAyatKursiTask loadAyatKursiTask) {
        this.task = loadAyatKursiTask;
    }

    @Override
    public int getReferenceValue() {
        return QuranPrefs.getFontSize();
    }
}
