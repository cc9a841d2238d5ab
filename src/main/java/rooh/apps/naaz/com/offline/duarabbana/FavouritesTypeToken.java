/*
 * Gson type token for a HashSet of Integer; subclassing TypeToken keeps that generic type at
 * runtime, and the activity is only held.
 */
package rooh.apps.naaz.com.offline.duarabbana;

import com.google.gson.reflect.TypeToken;

import java.util.HashSet;

class FavouritesTypeToken extends TypeToken<HashSet<Integer>> {

    final QuranicDuaDetailActivity activity;

    FavouritesTypeToken(QuranicDuaDetailActivity activity) {
        this.activity = activity;
    }
}
