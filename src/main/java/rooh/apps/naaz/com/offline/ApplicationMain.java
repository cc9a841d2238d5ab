package rooh.apps.naaz.com.offline;

import android.app.Application;
import android.content.Context;

/**
 * The application: holds the application context and the text sizes every screen reads, all
 * derived from the Arabic text size by setScreenSize.
 */
public class ApplicationMain extends Application {

    public static Context appContext;
    public static boolean enabled;

    /** Arabic text size. */
    public static int screenSize = 38;
    /** Translation text size. */
    public static int halfScreen = 17;
    /** Transliteration text size. */
    public static int smallOffset = 14;
    /** Reference text size. */
    public static int largeOffset = 12;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    /** Sets the Arabic size and the sizes derived from it: size 38 gives 17, 14 and 12. */
    public static void setScreenSize(int size) {
        screenSize = size;
        halfScreen = size / 2 - 2;
        smallOffset = size / 2 - 5;
        largeOffset = size / 2 - 7;
    }
}
