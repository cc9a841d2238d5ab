/*
 * Wraps the top-level JSON object, whose "Names" array Gson maps into the list; names stays null
 * when that key is missing.
 */
package rooh.apps.naaz.com.offline.names;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NamesResponse {
    @SerializedName("Names")
    @Expose
    private List<Name> names = null;

    public List<Name> getNames() {
        return names;
    }

    public NamesResponse() {
    }
}
