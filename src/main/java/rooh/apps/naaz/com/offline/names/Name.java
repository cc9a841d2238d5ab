/*
 * Holds one entry of the names list: numeric id, Arabic name, transliteration and meaning. Gson
 * fills the fields from the JSON keys id, name, transliteration and meaning, and Parcelable lets
 * an entry be passed between Android components. writeToParcel and the Parcel constructor must
 * keep the same field order, id first, then the three strings.
 */
package rooh.apps.naaz.com.offline.names;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Name implements Parcelable{

    @SerializedName("id")
    @Expose
    private Integer nameId;
    @SerializedName("name")
    @Expose
    private String arabicName;
    @SerializedName("transliteration")
    @Expose
    private String transliteration;
    @SerializedName("meaning")
    @Expose
    private String meaning;


    public Integer getNameId() {
        return nameId;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getArabicName() {
        return arabicName;
    }

    public String getTransliteration() {
        return transliteration;
    }

    public Name() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue with readValue on the other side lets a null id survive the round trip, which
        // a plain int write would not.
        dest.writeValue(this.nameId);
        dest.writeString(this.arabicName);
        dest.writeString(this.transliteration);
        dest.writeString(this.meaning);
    }

    /**
     * Android looks up this static CREATOR field to rebuild Name objects from a Parcel.
     */
    public static final Parcelable.Creator<Name> CREATOR = new NameCreator();

    protected Name(Parcel in) {
        this.nameId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.arabicName = in.readString();
        this.transliteration = in.readString();
        this.meaning = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
