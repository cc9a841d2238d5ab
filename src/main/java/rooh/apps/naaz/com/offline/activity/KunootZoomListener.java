package rooh.apps.naaz.com.offline.activity;

import com.adil.discretezoomframelayout.OnZoomListener;

import rooh.apps.naaz.com.offline.QuranPrefs;

/**
 * Stores the size a pinch ends on and applies each new size to the Qunoot texts.
 */
class KunootZoomListener implements OnZoomListener {
    final KunootFragment fragment;

    KunootZoomListener(KunootFragment kunootFragment) {
        this.fragment = kunootFragment;
    }

    @Override
    public void onZoomStarted(int i) {
        QuranPrefs.setFontSize(i);
    }

    @Override
    public void onZoomChanged(int i) {
        fragment.applyTextSize(i);
    }

    @Override
    public void onZoomEnded() {
    }
}
