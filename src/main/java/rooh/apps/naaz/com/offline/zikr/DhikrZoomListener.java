package rooh.apps.naaz.com.offline.zikr;

import com.adil.discretezoomframelayout.OnZoomListener;

import rooh.apps.naaz.com.offline.QuranPrefs;

class DhikrZoomListener implements OnZoomListener {
    final DhikrActivity activity;
    DhikrZoomListener(DhikrActivity dhikrActivity) {
        this.activity = dhikrActivity;
    }
    @Override
    public void onZoomStarted(int i) {
        // Saves the size the pinch ended on. Sizes reached during the gesture are only applied,
        // not saved.
        QuranPrefs.setFontSize(i);
    }
    @Override
    public void onZoomChanged(int i) {
        activity.applyTextSizes(i);
    }
    @Override
    public void onZoomEnded() {
    }
}
