package rooh.apps.naaz.com.offline.duarabbana;

import android.content.Intent;
import android.view.View;

import rooh.apps.naaz.com.offline.activity.ShareActivity;

/**
 * Opens the share screen for the dua in the tapped row.
 */
class ShareClickListener implements android.view.View.OnClickListener {
    final QuranicDuaAdapter adapter;
    final QuranicDuaAdapter.DuaViewHolder holder;

    ShareClickListener(QuranicDuaAdapter adapter, QuranicDuaAdapter.DuaViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View v) {
        QuranicSqliteHelper.Dua aux;
        int pos;
        // A holder with no valid position, or any other lookup failure, just drops the click.
        try {
            pos = holder.getAdapterPosition();
            aux = (QuranicSqliteHelper.Dua)adapter.duas.get(pos);
            if (aux == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        Intent searchAct = new Intent(adapter.activity, ShareActivity.class);
        searchAct.putExtra("PARCEL", aux);
        searchAct.putExtra("SURAH", adapter.surahName);
        searchAct.putExtra("TOTAL", adapter.title);
        // The row id travels as a String under CURRENT_AYAT. The dua itself travels as a
        // Parcelable.
        searchAct.putExtra("CURRENT_AYAT", String.valueOf(aux.id));
        adapter.activity.startActivityForResult(searchAct, 1);
    }
}
