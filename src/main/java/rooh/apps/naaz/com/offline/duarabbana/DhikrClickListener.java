/*
 * Opens DhikrActivity for the dua in the tapped row, passing the dua as a parcel together with the
 * adapter's surah name, title and the dua id as text, and expecting a result under request code 1.
 */
package rooh.apps.naaz.com.offline.duarabbana;

import android.content.Intent;
import android.view.View;

import rooh.apps.naaz.com.offline.zikr.DhikrActivity;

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
        QuranicSqliteHelper.Dua dua;
        // A position outside adapter.duas, such as -1 when the row is no longer bound, throws and
        // is caught, so the tap does nothing.
        try {
            dua = adapter.duas.get(holder.getAdapterPosition());
            if (dua == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        Intent intent = new Intent(adapter.activity, DhikrActivity.class);
        intent.putExtra("PARCEL", dua);
        intent.putExtra("SURAH", adapter.surahName);
        intent.putExtra("TOTAL", adapter.title);
        intent.putExtra("CURRENT_AYAT", String.valueOf(dua.id));
        adapter.activity.startActivityForResult(intent, 1);
    }
}
