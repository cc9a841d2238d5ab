/*
 * Opens DhikrActivity for the verse whose dhikr button was pressed, passing the verse and its
 * surah details as intent extras.
 */
package rooh.apps.naaz.com.offline.adapter;

import android.content.Intent;
import android.view.View;

import rooh.apps.naaz.com.offline.Content;
import rooh.apps.naaz.com.offline.zikr.DhikrActivity;

class DhikrClickListener implements View.OnClickListener {

    final ContentAdapter adapter;
    final ContentAdapter.ContentViewHolder holder;

    DhikrClickListener(ContentAdapter contentAdapter, ContentAdapter.ContentViewHolder contentViewHolder) {
        adapter = contentAdapter;
        holder = contentViewHolder;
    }

    @Override
    public void onClick(View v) {

        //Open the dhikr screen with the clicked content
        Content clickedContent;
        try {
            // The position is read from the holder at click time, so a recycled holder opens the
            // verse it shows now; a missing position makes get throw and the click is ignored.
            clickedContent = adapter.items.get(holder.getAdapterPosition());
            if (clickedContent == null)
                return;
        } catch (Exception e) {
            return;
        }
        Intent intent = new Intent(adapter.activity, DhikrActivity.class);
        // The whole Content object goes in the extra, and the verse index is sent as a String,
        // e.g. index 5 becomes "5".
        intent.putExtra("PARCEL", clickedContent);
        intent.putExtra("SURAH", adapter.surahName);
        intent.putExtra("TOTAL", adapter.totalAyat);
        intent.putExtra("CURRENT_AYAT", "" + clickedContent.index);
        adapter.activity.startActivityForResult(intent, 1);
    }

}
