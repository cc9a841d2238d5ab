package rooh.apps.naaz.com.offline;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One translation line of an ayah. The language is the translation file's name without its
 * extension (e.g. "ur.maududi" for ur.maududi.txt), so callers can pick out an edition's language
 * by its prefix.
 */
public class Translation implements Parcelable {

    private final String language;
    private final String text;

    public Translation(String language, String text) {
        this.language = language;
        this.text = text;
    }

    protected Translation(Parcel in) {
        language = in.readString();
        text = in.readString();
    }

    public String getLanguage() {
        return language;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(language);
        dest.writeString(text);
    }

    public static final Creator<Translation> CREATOR = new Creator<Translation>() {
        @Override
        public Translation createFromParcel(Parcel in) {
            return new Translation(in);
        }

        @Override
        public Translation[] newArray(int size) {
            return new Translation[size];
        }
    };
}
