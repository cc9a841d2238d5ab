package rooh.apps.naaz.com.offline.surahs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a "Suras_Name" list: jd.json gives every field (position is the ayah count,
 * description "makki" or "madani"); SurahRepository's embedded list gives only id and the Arabic
 * name.
 */
public class Surah {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("position")
    @Expose
    private String position;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("transliteration")
    @Expose
    private String transliteration;

    @SerializedName("description")
    @Expose
    private String description;

    public String getId() {
        return id;
    }

    public String getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public String getTransliteration() {
        return transliteration;
    }

    public String getDescription() {
        return description;
    }
}
