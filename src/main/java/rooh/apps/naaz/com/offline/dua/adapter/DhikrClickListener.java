/*
 * Opens the dhikr screen for the dua in the tapped row, passing the dua itself, the book title,
 * the adapter's total and the ayah number as a string. Request code 1 makes the activity rebuild
 * its adapter when that screen returns.
 */
package rooh.apps.naaz.com.offline.dua.adapter;

import android.content.Intent;
import android.view.View;

import rooh.apps.naaz.com.offline.duare.DuaSqliteHelper;
import rooh.apps.naaz.com.offline.zikr.DhikrActivity;

class DhikrClickListener implements View.OnClickListener {
    final DuaAdapter adapter;
    final DuaAdapter.DuaViewHolder holder;

    DhikrClickListener(DuaAdapter adapter, DuaAdapter.DuaViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        DuaSqliteHelper.Dua dua;
        // A holder without a valid position makes get throw; that, or a null entry, ends the click
        // without opening anything.
        try {
            dua = adapter.visibleDuas.get(holder.getAdapterPosition());
            if (dua == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }

        Intent intent = new Intent(adapter.activity, DhikrActivity.class);
        intent.putExtra("PARCEL", dua);
        intent.putExtra("SURAH", adapter.surahTitle);
        intent.putExtra("TOTAL", adapter.total);
        intent.putExtra("CURRENT_AYAT", String.valueOf((dua).ayahIndex));
        adapter.activity.startActivityForResult(intent, 1);
    }
}
