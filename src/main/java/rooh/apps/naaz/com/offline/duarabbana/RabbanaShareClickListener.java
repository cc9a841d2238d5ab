/*
 * Opens the share screen for the dua in a tapped row. It reads the row's current adapter position,
 * looks that dua up in the adapter's displayed list, and passes it with the surah name, the total
 * and its position as extras, started for a result with request code 1.
 */
package rooh.apps.naaz.com.offline.duarabbana;

import android.content.Intent;
import android.view.View;

import rooh.apps.naaz.com.offline.activity.ShareActivity;

class RabbanaShareClickListener implements View.OnClickListener {
    final RabbanaDuaAdapter adapter;
    final RabbanaDuaAdapter.DuaViewHolder holder;

    RabbanaShareClickListener(RabbanaDuaAdapter adapter, RabbanaDuaAdapter.DuaViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        RabbanaSqliteHelper.Dua dua;
        // A stale position such as -1 for a removed row makes get throw, and the tap is then
        // ignored.
        try {
            dua = adapter.displayedDuas.get(holder.getAdapterPosition());
            if (dua == null) return;
        } catch (Exception e) {
            return;
        }

        Intent i = new Intent(adapter.activity, ShareActivity.class);
        i.putExtra("PARCEL", dua);
        i.putExtra("SURAH", adapter.surahName);
        i.putExtra("TOTAL", adapter.total);
        i.putExtra("CURRENT_AYAT", String.valueOf(dua.position));
        adapter.activity.startActivityForResult(i, 1);
    }
}
