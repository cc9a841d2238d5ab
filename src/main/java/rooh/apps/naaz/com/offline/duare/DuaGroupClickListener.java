package rooh.apps.naaz.com.offline.duare;

import android.view.View;

import rooh.apps.naaz.com.offline.QuranPrefs;

class DuaGroupClickListener implements View.OnClickListener {
    final DuaGroupAdapter adapter;
    final DuaGroupAdapter.GroupViewHolder holder;
    final DuaGroupAdapter.BookGroup group;

    DuaGroupClickListener(DuaGroupAdapter adapter, DuaGroupAdapter.GroupViewHolder holder, DuaGroupAdapter.BookGroup group) {
        this.adapter = adapter;
        this.holder = holder;
        this.group = group;
    }

    /**
     * Saves the clicked position under the key for the current mode, then rebinds both the old and
     * new rows so only the new one shows as selected. In bookmark mode the saved position is the
     * group's place in the whole bookmarked list, which the detail screen indexes.
     */
    @Override
    public void onClick(View v) {
        int last = 0;
        if (adapter.bookmarksMode) {
            last = QuranPrefs.getLastDuaNameBookmark();
            QuranPrefs.setLastDuaNameBookmark(adapter.allGroups.indexOf(group));
        } else {
            last = QuranPrefs.getLastDuaName();
            QuranPrefs.setLastDuaName(holder.getAdapterPosition());
        }
        adapter.notifyItemChanged(last);
        adapter.notifyItemChanged(holder.getAdapterPosition());
        adapter.listener.openDua(group, adapter.bookmarksMode);
    }
}
