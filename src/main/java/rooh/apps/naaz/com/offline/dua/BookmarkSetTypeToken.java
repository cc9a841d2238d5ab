/*
 * Captures the HashSet<Integer> type so Gson can rebuild a stored bookmark set from its JSON.
 */
package rooh.apps.naaz.com.offline.dua;

import com.google.gson.reflect.TypeToken;

import java.util.HashSet;

class BookmarkSetTypeToken extends TypeToken<HashSet<Integer>> {
    final DuaDetailActivity activity;

    BookmarkSetTypeToken(DuaDetailActivity activity) {
        this.activity = activity;
    }
}
