package rooh.apps.naaz.com.offline.activity;

import com.adil.discretezoomframelayout.OnZoomListener;

import rooh.apps.naaz.com.offline.QuranPrefs;

class KalmaZoomListener implements OnZoomListener {
    final KalmaActivity activity;

    KalmaZoomListener(KalmaActivity activity) {
        this.activity = activity;
    }

    /**
     * Persists the chosen size. onZoomChanged only applies it to the text on screen.
     */
    @Override
    public void onZoomStarted(int i) {
        QuranPrefs.setFontSize(i);
    }

    @Override
    public void onZoomEnded() {

    }

    @Override
    public void onZoomChanged(int i) {
        activity.applyTextSizes(i);
    }


}
