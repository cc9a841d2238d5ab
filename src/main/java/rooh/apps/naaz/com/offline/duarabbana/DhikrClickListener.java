package rooh.apps.naaz.com.offline.duarabbana;

import android.content.Intent;
import android.view.View;

import rooh.apps.naaz.com.offline.zikr.DhikrActivity;

/**
 * Opens the dhikr screen for the dua in the tapped row, with the same extras as sharing.
 */
class DhikrClickListener implements android.view.View.OnClickListener
{
    final QuranicDuaAdapter adapter;
    final QuranicDuaAdapter.DuaViewHolder holder;

    DhikrClickListener(QuranicDuaAdapter adapter, QuranicDuaAdapter.DuaViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View v)
    {
        QuranicSqliteHelper.Dua aux;
        int pos;
        // An invalid position or a null dua ends the click without starting anything.
        try {
            pos = holder.getAdapterPosition();
            aux = (QuranicSqliteHelper.Dua)adapter.duas.get(pos);
            if (aux == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        Intent searchAct = new Intent(adapter.activity, DhikrActivity.class);
        searchAct.putExtra("PARCEL", aux);
        searchAct.putExtra("SURAH", adapter.surahName);
        searchAct.putExtra("TOTAL", adapter.title);
        searchAct.putExtra("CURRENT_AYAT", String.valueOf(aux.id));
        // Started for a result with request code 1, which is the same code the share screen uses.
        adapter.activity.startActivityForResult(searchAct, 1);
    }
}
