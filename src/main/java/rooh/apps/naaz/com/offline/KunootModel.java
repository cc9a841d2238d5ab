/*
 * An immutable Parcelable holding six strings passed between screens. The public constructor fills
 * the fields, writeToParcel writes them in that same order, and the Parcel constructor reads them
 * back through the public constructor, so these two orders must always match.
 */
package rooh.apps.naaz.com.offline;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One prayer text handed to ShareActivity and DhikrActivity: Arabic, transliteration, translation,
 * Urdu translation, reference and title, in the order the constructor takes them.
 */
public class KunootModel implements Parcelable {

    private final String arabic;
    private final String transliteration;
    private final String translation;
    private final String urduTranslation;
    private final String reference;
    private final String title;

    public KunootModel(String arabic, String transliteration, String translation, String urduTranslation, String reference, String title) {
        this.arabic = arabic;
        this.transliteration = transliteration;
        this.translation = translation;
        this.urduTranslation = urduTranslation;
        this.reference = reference;
        this.title = title;
    }

    protected KunootModel(Parcel in) {
        // Java evaluates the arguments left to right, so each readString fills the parameter at
        // the same position. If writeToParcel or the parameter list were reordered alone, fields
        // would swap without any error; for example, arabic would be read into transliteration.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    public String getArabic() {
        return arabic;
    }

    public String getTransliteration() {
        return transliteration;
    }

    public String getTranslation() {
        return translation;
    }

    public String getUrduTranslation() {
        return urduTranslation;
    }

    public String getReference() {
        return reference;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this write order the same as the constructor's parameter order, because the Parcel
        // constructor reads values back by position. A null field comes back as null, since
        // writeString and readString both carry nulls.
        dest.writeString(arabic);
        dest.writeString(transliteration);
        dest.writeString(translation);
        dest.writeString(urduTranslation);
        dest.writeString(reference);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild an instance from an Intent extra. newArray only allocates the
     * array, so its entries start out null.
     */
    public static final Parcelable.Creator<KunootModel> CREATOR = new Parcelable.Creator<KunootModel>() {
        @Override
        public KunootModel createFromParcel(Parcel in) {
            return new KunootModel(in);
        }

        @Override
        public KunootModel[] newArray(int size) {
            return new KunootModel[size];
        }
    };
}
