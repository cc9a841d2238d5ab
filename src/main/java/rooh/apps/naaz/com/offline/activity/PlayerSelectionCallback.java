package rooh.apps.naaz.com.offline.activity;

import java.util.List;

import rooh.apps.naaz.com.offline.QuranPrefs;

class PlayerSelectionCallback implements c.b.a.c_2.b_2<String> {
    final AyatKursiFragment fragment;

    PlayerSelectionCallback(AyatKursiFragment ayatKursiFragment) {
        this.fragment = ayatKursiFragment;
    }

    @Override
    public void a(List<Integer> checked, List<String> selected) {
        QuranPrefs.setTranslationChecks(checked, true);
        fragment.new LoadAyatKursiTask().execute();
    }
}
