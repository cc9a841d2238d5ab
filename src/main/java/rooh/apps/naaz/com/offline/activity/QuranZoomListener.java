package rooh.apps.naaz.com.offline.activity;

import com.adil.discretezoomframelayout.OnZoomListener;

import rooh.apps.naaz.com.offline.ApplicationMain;
import rooh.apps.naaz.com.offline.QuranPrefs;

/**
 * Pinch zoom of the reader's text: each step becomes the Arabic text size (the other sizes follow
 * from it), is stored, and the ayat are drawn again.
 */
class QuranZoomListener implements OnZoomListener {
    final QuranActivity.SetupTask task;

    QuranZoomListener(QuranActivity.SetupTask setupTask) {
        this.task = setupTask;
    }

    @Override
    public void onZoomStarted(int value) {
        QuranPrefs.setFontSize(value);
    }

    @Override
    public void onZoomChanged(int value) {
        QuranPrefs.setFontSize(value);
        ApplicationMain.setArabicTextSize(value);
        task.quranActivity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onZoomEnded() {
    }
}
