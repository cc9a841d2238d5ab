/*
 * Toggles a Rabbana dua in the detail activity's favourites when its star is tapped, shows a
 * toast, saves the set and redraws the rows. The dua is taken from displayedDuas at the holder's
 * current position, so it matches the filtered list.
 */
package rooh.apps.naaz.com.offline.duarabbana;

import android.view.View;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.UiUtils;

class RabbanaBookmarkClickListener implements android.view.View.OnClickListener {
    final RabbanaDuaAdapter adapter;
    final RabbanaDuaAdapter.DuaViewHolder holder;

    RabbanaBookmarkClickListener(RabbanaDuaAdapter adapter, RabbanaDuaAdapter.DuaViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View v) {
        int pos = holder.getAdapterPosition();
        // Keyed by the dua's position field, unlike the Quranic list, which uses id.
        int duaNumber = adapter.displayedDuas.get(pos).position;
        if (adapter.activity.favourites.contains(duaNumber)) {
            // The boxed Integer makes remove take the number as an element, not as an index.
            adapter.activity.favourites.remove(Integer.valueOf(duaNumber));
            UiUtils.showToast(adapter.activity, R.string.removed_bookmark);
        } else {
            adapter.activity.favourites.add(duaNumber);
            UiUtils.showToast(adapter.activity, R.string.added_bookmark);
        }
        this.adapter.activity.saveFavourites();
        adapter.updateStarIcon(adapter.activity, pos, holder.favoriteButton);
        adapter.notifyDataSetChanged();
    }
}
