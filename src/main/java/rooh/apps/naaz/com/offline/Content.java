package rooh.apps.naaz.com.offline;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One ayah: its 1-based index, the Arabic text (title), the ayah-number suffix drawn after it
 * (text), the transliteration (null when not chosen) and the chosen translations.
 */
public class Content implements Parcelable {

    public int index;
    private String title;
    private String text;
    private String transliteration;
    private List<Translation> translations = new ArrayList<>();

    public Content(int index, String title, String text) {
        this.index = index;
        this.title = title;
        this.text = text;
    }

    protected Content(Parcel in) {
        index = in.readInt();
        title = in.readString();
        text = in.readString();
        transliteration = in.readString();
        in.readTypedList(translations, Translation.CREATOR);
    }

    /** The Arabic text of the ayah. */
    public String getTitle() {
        return title;
    }

    /** The ayah-number suffix, in Arabic-Indic digits between ornate parentheses. */
    public String getText() {
        return text;
    }

    public String getTransliteration() {
        return transliteration;
    }

    public void setTransliteration(String transliteration) {
        this.transliteration = transliteration;
    }

    public List<Translation> getTranslations() {
        return translations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(transliteration);
        dest.writeTypedList(translations);
    }

    public static final Creator<Content> CREATOR = new Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel in) {
            return new Content(in);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };
}
