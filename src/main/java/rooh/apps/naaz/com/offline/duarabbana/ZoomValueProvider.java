package rooh.apps.naaz.com.offline.duarabbana;

import rooh.apps.naaz.com.offline.QuranPrefs;

/**
 * Gives the zoom layout its starting level from the saved font size, so zoom and text size share
 * one scale.
 */
class ZoomValueProvider implements com.adil.discretezoomframelayout.ReferenceValueProvider {
    final RabbanaDuaDetailActivity activity;

    ZoomValueProvider(RabbanaDuaDetailActivity activity) {
        this.activity = activity;
    }

    // Current zoom level taken from the stored font size
    @Override
    public int getReferenceValue() {
        return QuranPrefs.getFontSize();
    }
}
