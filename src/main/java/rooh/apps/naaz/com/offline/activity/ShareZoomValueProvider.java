package rooh.apps.naaz.com.offline.activity;

import rooh.apps.naaz.com.offline.QuranPrefs;

/** Gives the zoom layout its starting level from the saved font size. */
class ShareZoomValueProvider implements com.adil.discretezoomframelayout.ReferenceValueProvider {
    final ShareActivity activity;

    ShareZoomValueProvider(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public int getReferenceValue() {
        return QuranPrefs.getFontSize();
    }
}
