/*
 * Gson model whose "Suras_Name" JSON array fills the surah list; stays null when that key is
 * absent.
 */
package rooh.apps.naaz.com.offline.surahs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SurahResponse {

    @SerializedName("Suras_Name")
    @Expose
    private List<Surah> surahs = null;

    public List<Surah> getSurahs() {
        return surahs;
    }

}
