/*
 * Toggles a verse's bookmark from its row. A bookmarked index is removed from BookmarkStore and
 * from the adapter's favorites. Otherwise it is added to both, but only if
 * BookmarkStore.addBookmark reports success. Each change rebinds the list.
 */
package rooh.apps.naaz.com.offline.adapter;

import android.view.View;

import rooh.apps.naaz.com.offline.BookmarkStore;
import rooh.apps.naaz.com.offline.Content;

class ContentBookmarkListener implements View.OnClickListener {
    final ContentAdapter adapter;

    final Content content;

    ContentBookmarkListener(ContentAdapter adapter, Content content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // Boxing the index makes contains and remove act on the value; on a List, an int argument
        // would select removal by position.
        Integer index = new Integer(this.content.index);
        if (this.adapter.favorites.contains(index)) {
            BookmarkStore.removeBookmark(this.adapter.label, this.content.index, this.adapter.activity);
            this.adapter.favorites.remove(index);
            this.adapter.notifyDataSetChanged();
            return;
        } else if (BookmarkStore.addBookmark(this.adapter.label, this.content.index, this.adapter.activity)) {
            this.adapter.favorites.add(index);
            this.adapter.notifyDataSetChanged();
        }
    }
}
