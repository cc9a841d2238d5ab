/*
 * On a tap, saves the row as the last one opened, refreshes the old and new rows so the selected
 * mark moves, then asks the fragment to open the detail. Bookmark mode saves into its own
 * preference, using the item's index in the full list rather than its row position.
 */
package rooh.apps.naaz.com.offline.duarabbana;

import android.view.View;

import rooh.apps.naaz.com.offline.QuranPrefs;

class DuaListItemClickListener implements View.OnClickListener {

    final DuaListAdapter adapter;
    final DuaListAdapter.DuaViewHolder holder;
    final DuaListAdapter.DuaItem item;

    DuaListItemClickListener(DuaListAdapter adapter, DuaListAdapter.DuaViewHolder holder, DuaListAdapter.DuaItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        int previousIndex;
        if (adapter.bookmarksMode) {
            previousIndex = QuranPrefs.getLastQuranicNameBookmark();
            // The detail screen indexes the whole bookmarked list, so a search hit saves its place
            // there.
            QuranPrefs.setLastQuranicNameBookmark(adapter.all.indexOf(item));
        } else {
            previousIndex = QuranPrefs.getLastQuranicName();
            QuranPrefs.setLastQuranicName(holder.getAdapterPosition());
        }
        // The new index is saved first, so rebinding both rows reads it and only the tapped row
        // ends up selected.
        adapter.notifyItemChanged(previousIndex);
        adapter.notifyItemChanged(holder.getAdapterPosition());
        adapter.listener.openDuaDetail(item, adapter.bookmarksMode, holder.getAdapterPosition());
    }
}
