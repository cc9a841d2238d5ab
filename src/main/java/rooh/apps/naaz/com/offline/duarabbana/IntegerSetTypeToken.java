/*
 * Carries the full generic type HashSet<Integer> as a Gson TypeToken, which a plain Class object
 * cannot express.
 */
package rooh.apps.naaz.com.offline.duarabbana;

import com.google.gson.reflect.TypeToken;

import java.util.HashSet;

class IntegerSetTypeToken extends TypeToken<HashSet<Integer>> {
    final RabbanaDuaDetailActivity activity;

    IntegerSetTypeToken(RabbanaDuaDetailActivity activity) {
        this.activity = activity;
    }
}
