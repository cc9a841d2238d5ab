/*
 * Toggles a Quranic dua's id in the detail activity's favorites when its star is tapped, shows a
 * toast for the change, saves the set through the activity and refreshes the row icons. The row is
 * found from the holder's current adapter position in adapter.duas, so it follows the filtered
 * list.
 */
package rooh.apps.naaz.com.offline.duarabbana;

import android.view.View;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.UiUtils;

class BookmarkClickListener implements android.view.View.OnClickListener
{
    final QuranicDuaAdapter adapter;
    final QuranicDuaAdapter.DuaViewHolder holder;

    BookmarkClickListener(QuranicDuaAdapter adapter, QuranicDuaAdapter.DuaViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View v)
    {
        int pos = holder.getAdapterPosition();
        int id = adapter.duas.get(pos).id;

        if (adapter.activity.favorites.contains(Integer.valueOf(id)))
        {
            // Integer.valueOf makes remove take the id as an element, not as an index.
            adapter.activity.favorites.remove(Integer.valueOf(id));
            UiUtils.showToast(adapter.activity, R.string.removed_bookmark);
        } else
        {
            adapter.activity.favorites.add(Integer.valueOf(id));
            UiUtils.showToast(adapter.activity, R.string.added_bookmark);
        }
        adapter.activity.saveFavorites();
        adapter.updateBookmarkIcon(adapter.activity, pos, holder.favoriteButton);
        adapter.notifyDataSetChanged();
    }
}
