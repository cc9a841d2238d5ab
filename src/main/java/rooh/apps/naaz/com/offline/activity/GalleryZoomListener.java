package rooh.apps.naaz.com.offline.activity;

import rooh.apps.naaz.com.offline.QuranPrefs;

class GalleryZoomListener implements com.adil.discretezoomframelayout.d_2 {
    final AyatKursiFragment.LoadAyatKursiTask task;

    GalleryZoomListener(AyatKursiFragment.LoadAyatKursiTask loadAyatKursiTask) {
        this.task = loadAyatKursiTask;
    }

    @Override
    public void a(int i) {
        QuranPrefs.setFontSize(i);
    }

    @Override
    public void b(int i) {
        task.ayatKursiFragment.applyTextSizes(i);
    }

    @Override
    public void a() {
    }
}
