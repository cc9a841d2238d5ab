package rooh.apps.naaz.com.offline.activity;

import com.adil.discretezoomframelayout.c_2;

import rooh.apps.naaz.com.offline.QuranPrefs;

/**
 * Supplies ShareActivity's starting zoom level from the saved font size.
 */
class ShareZoomValueProvider implements c_2 {
    final ShareActivity activity;

    ShareZoomValueProvider(ShareActivity shareActivity) {
        activity = shareActivity;
    }

    @Override
    public int a() {
        return QuranPrefs.getFontSize();
    }
}
