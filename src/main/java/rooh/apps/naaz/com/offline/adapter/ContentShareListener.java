/*
 * Opens ShareActivity for the tapped verse, with request code 1. It passes the verse, the
 * adapter's surah name and ayat total, and the verse index as a string.
 */
package rooh.apps.naaz.com.offline.adapter;

import android.content.Intent;
import android.view.View;

import rooh.apps.naaz.com.offline.Content;
import rooh.apps.naaz.com.offline.activity.ShareActivity;

class ContentShareListener implements View.OnClickListener {
    final ContentAdapter adapter;

    final ContentAdapter.ContentViewHolder holder;

    ContentShareListener(ContentAdapter adapter, ContentAdapter.ContentViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        Content content;
        try {
            // The position is read at click time. A holder without a valid position makes get
            // throw; that case, like a null item, ends the click without opening anything.
            content = this.adapter.items.get(this.holder.getAdapterPosition());
            if (content == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        intent = new Intent(this.adapter.activity, ShareActivity.class);
        intent.putExtra("PARCEL", content);
        intent.putExtra("SURAH", this.adapter.surahName);
        intent.putExtra("TOTAL", this.adapter.totalAyat);
        intent.putExtra("CURRENT_AYAT", String.valueOf(content.index));
        this.adapter.activity.startActivityForResult(intent, 1);
    }
}
