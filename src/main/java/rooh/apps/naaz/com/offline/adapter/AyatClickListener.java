/*
 * Handles a tap on an ayat row by reading the holder's current position and storing it as the
 * adapter's selection. It reports that position to the listener, then rebinds all rows to move the
 * highlight.
 */
package rooh.apps.naaz.com.offline.adapter;

import android.view.View;

class AyatClickListener implements View.OnClickListener {
    final AyatAdapter adapter;

    final AyatAdapter.AyatViewHolder holder;

    AyatClickListener(AyatAdapter adapter, AyatAdapter.AyatViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    synchronized public void onClick(View v) {
        this.adapter.selectedPosition = this.holder.getAdapterPosition();
        this.adapter.listener.onClickAyat(this.adapter.selectedPosition);
        this.adapter.notifyDataSetChanged();
    }
}
