package rooh.apps.naaz.com.offline.activity;

import rooh.apps.naaz.com.offline.QuranPrefs;

class GallerySizeProvider implements com.adil.discretezoomframelayout.c_2 {
    final AyatKursiFragment.LoadAyatKursiTask task;

    GallerySizeProvider(AyatKursiFragment.LoadAyatKursiTask loadAyatKursiTask) {
        this.task = loadAyatKursiTask;
    }

    @Override
    public int a() {
        return QuranPrefs.getFontSize();
    }
}
