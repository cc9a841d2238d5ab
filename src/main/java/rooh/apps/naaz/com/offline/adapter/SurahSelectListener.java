/*
 * Handles a surah tap in the dialog. It builds that surah's ayat numbers and passes them to the
 * linked AyatAdapter before reporting the selection.
 */
package rooh.apps.naaz.com.offline.adapter;

import android.view.View;

import java.util.ArrayList;

import rooh.apps.naaz.com.offline.surahs.detail.SurahDetail;

class SurahSelectListener implements View.OnClickListener {
    final SurahDialogAdapter adapter;

    final SurahDialogAdapter.SurahDialogViewHolder holder;

    final SurahDetail surah;

    SurahSelectListener(SurahDialogAdapter adapter, SurahDialogAdapter.SurahDialogViewHolder holder, SurahDetail surah) {
        this.adapter = adapter;
        this.holder = holder;
        this.surah = surah;
    }

    @Override
    synchronized public void onClick(View v) {
        this.adapter.selectedPosition = this.holder.getAdapterPosition();
        // getPosition() is taken as the ayat count. A value of 7 yields the list 1 to 7, and 0 or
        // less yields an empty list.
        int totalAyats = this.surah.getPosition();
        ArrayList<Integer> ayatList = new ArrayList<>(totalAyats);
        for (int i = 1; i <= totalAyats; i++) {
            ayatList.add(i);
        }
        this.adapter.ayatAdapter.setAyats(ayatList);
        this.adapter.listener.onClickSurah(this.adapter.selectedPosition);
        this.adapter.notifyDataSetChanged();
    }
}
