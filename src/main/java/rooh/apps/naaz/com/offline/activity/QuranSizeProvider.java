/*
 * Supplies the zoom layout's reference value from the saved font size, read fresh on every call
 * rather than from the task.
 */
package rooh.apps.naaz.com.offline.activity;

import rooh.apps.naaz.com.offline.QuranPrefs;

class QuranSizeProvider implements com.adil.discretezoomframelayout.ReferenceValueProvider {
    final QuranActivity.SetupTask task;

    QuranSizeProvider(QuranActivity.SetupTask setupTask) {
        this.task = setupTask;
    }

    @Override
    public int getReferenceValue() {
        return QuranPrefs.getFontSize();
    }
}
