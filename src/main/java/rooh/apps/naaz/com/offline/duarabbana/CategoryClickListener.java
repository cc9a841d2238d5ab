/*
 * Handles a tap on a category row. It stores the row's position as the last opened category, under
 * the bookmark or the normal preference depending on the adapter's mode. It then redraws the old
 * and new rows so only the new one shows selected, and asks the fragment to open the category.
 */
package rooh.apps.naaz.com.offline.duarabbana;

import android.view.View;

import rooh.apps.naaz.com.offline.QuranPrefs;

class CategoryClickListener implements android.view.View.OnClickListener {
    final CategoryAdapter adapter;
    final CategoryAdapter.Category category;
    final CategoryAdapter.CategoryViewHolder holder;

    CategoryClickListener(CategoryAdapter adapter, CategoryAdapter.CategoryViewHolder holder, CategoryAdapter.Category category) {
        this.adapter = adapter;
        this.holder = holder;
        this.category = category;
    }

    public void onClick(View v) {
        // The previous position is read before it is overwritten, so its row can be redrawn
        // unselected.
        int prev;
        if (this.adapter.bookmarksMode) {
            prev = QuranPrefs.getLastRabbanaNameBookmark();
            QuranPrefs.setLastRabbanaNameBookmark(holder.getAdapterPosition());
        } else {
            prev = QuranPrefs.getLastRabbanaName();
            QuranPrefs.setLastRabbanaDuaName(holder.getAdapterPosition());
        }
        this.adapter.notifyItemChanged(prev);
        this.adapter.notifyItemChanged(holder.getAdapterPosition());
        // bookmarksMode is passed on so the opened list knows which mode it came from.
        this.adapter.listener.openDua(category, adapter.bookmarksMode);
    }
}
