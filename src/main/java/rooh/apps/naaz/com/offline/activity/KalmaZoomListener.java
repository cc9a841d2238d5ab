package rooh.apps.naaz.com.offline.activity;

import com.adil.discretezoomframelayout.d_2;

import rooh.apps.naaz.com.offline.QuranPrefs;

class KalmaZoomListener implements d_2 {
    final KalmaActivity activity;

    KalmaZoomListener(KalmaActivity sura) {
        activity = sura;
    }

    /**
     * Persists the chosen size. b only applies it to the text on screen.
     */
    @Override
    public void a(int i) {
        QuranPrefs.setFontSize(i);
    }

    @Override
    public void a() {

    }

    @Override
    public void b(int i) {
        activity.applyTextSizes(i);
    }


}
