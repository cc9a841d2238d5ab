package rooh.apps.naaz.com.offline;

import android.app.Application;
import android.content.Context;

/**
 * The application: holds the application context and the text sizes every screen reads, all
 * derived from the Arabic text size by setArabicTextSize.
 */
public class ApplicationMain extends Application {

    public static Context appContext;
    /** Whether the surah list marks the last-read surah with its icon; cleared when a surah is opened. */
    public static boolean showLastReadIcon;

    /** Arabic text size. */
    public static int arabicTextSize = 38;
    /** Translation text size. */
    public static int translationTextSize = 17;
    /** Transliteration text size. */
    public static int transliterationTextSize = 14;
    /** Reference text size. */
    public static int referenceTextSize = 12;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    /** Sets the Arabic size and the sizes derived from it: size 38 gives 17, 14 and 12. */
    public static void setArabicTextSize(int size) {
        arabicTextSize = size;
        translationTextSize = size / 2 - 2;
        transliterationTextSize = size / 2 - 5;
        referenceTextSize = size / 2 - 7;
    }
}
