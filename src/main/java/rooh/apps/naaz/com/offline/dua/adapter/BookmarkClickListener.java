/*
 * Toggles the bookmark of the tapped row's dua in the activity's shared set, keyed by ayahIndex -
 * 1 (ayahIndex 7 uses 6), shows a toast and saves the set at once. The star is then redrawn and
 * all rows rebind.
 */
package rooh.apps.naaz.com.offline.dua.adapter;

import android.view.View;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.UiUtils;

class BookmarkClickListener implements View.OnClickListener {
    final DuaAdapter adapter;
    final DuaAdapter.DuaViewHolder holder;

    BookmarkClickListener(DuaAdapter adapter, DuaAdapter.DuaViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time, so it follows the holder to whatever dua it shows
        // now.
        if (adapter.activity.bookmarks.contains((adapter.visibleDuas.get(holder.getAdapterPosition())).ayahIndex - 1)) {
            adapter.activity.bookmarks.remove((adapter.visibleDuas.get(holder.getAdapterPosition())).ayahIndex - 1);
            UiUtils.showToast(adapter.activity, R.string.removed_bookmark);
        } else {
            adapter.activity.bookmarks.add((adapter.visibleDuas.get(holder.getAdapterPosition())).ayahIndex - 1);
            UiUtils.showToast(adapter.activity, R.string.added_bookmark);
        }

        adapter.activity.saveBookmarks();

        adapter.updateBookmarkIcon(adapter.activity, holder.getAdapterPosition(), holder.favoriteButton);
        adapter.notifyDataSetChanged();
    }
}
