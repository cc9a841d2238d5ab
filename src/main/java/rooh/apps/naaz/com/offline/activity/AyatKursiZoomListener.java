/*
 * Connects pinch zoom to the fragment's text sizes.
 */
package rooh.apps.naaz.com.offline.activity;

import rooh.apps.naaz.com.offline.QuranPrefs;

class AyatKursiZoomListener implements com.adil.discretezoomframelayout.OnZoomListener {
    final AyatKursiFragment.LoadAyatKursiTask task;

    AyatKursiZoomListener(AyatKursiFragment.LoadAyatKursiTask loadAyatKursiTask) {
        this.task = loadAyatKursiTask;
    }

    @Override
    public void onZoomStarted(int i) {
        // The size given when a zoom starts is saved as the font size, which AyatKursiSizeProvider
        // reports back.
        QuranPrefs.setFontSize(i);
    }

    @Override
    public void onZoomChanged(int i) {
        // Each zoom step resizes and rebuilds the texts through applyTextSizes. Only onZoomStarted
        // writes to QuranPrefs.
        task.ayatKursiFragment.applyTextSizes(i);
    }

    @Override
    public void onZoomEnded() {
    }
}
