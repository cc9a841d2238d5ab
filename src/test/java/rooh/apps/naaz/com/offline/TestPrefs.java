package rooh.apps.naaz.com.offline;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Opens QuranPrefs on this test's application: the class keeps the first file it opened. */
public final class TestPrefs {

    private TestPrefs() {
    }

    public static void reset() {
        try {
            Field field = QuranPrefs.class.getDeclaredField("prefs");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        new QuranPrefs(RuntimeEnvironment.getApplication());
    }
}
