/*
 * Click handler for a row's dhikr button that opens DhikrActivity for the row's dua, passing the
 * Dua parcel, the adapter's title and total, and the dua's position as a string, with request code
 * 1.
 */
package rooh.apps.naaz.com.offline.duarabbana;

import android.content.Intent;
import android.view.View;

import rooh.apps.naaz.com.offline.zikr.DhikrActivity;

class RabbanaDhikrClickListener implements View.OnClickListener {
    final RabbanaDuaAdapter adapter;
    final RabbanaDuaAdapter.DuaViewHolder holder;

    RabbanaDhikrClickListener(RabbanaDuaAdapter adapter, RabbanaDuaAdapter.DuaViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        RabbanaSqliteHelper.Dua dua = null;
        try {
            // The position is looked up at click time; -1 (no position) or an index beyond a
            // filtered list throws, and the catch ends the click quietly.
            dua = adapter.displayedDuas.get(holder.getAdapterPosition());
            if (dua == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        Intent intent = new Intent(adapter.activity, DhikrActivity.class);
        intent.putExtra("PARCEL", dua);
        intent.putExtra("SURAH", adapter.surahName);
        intent.putExtra("TOTAL", adapter.total);
        intent.putExtra("CURRENT_AYAT", String.valueOf(dua.position));
        adapter.activity.startActivityForResult(intent, 1);
    }

}
