package rooh.apps.naaz.com.offline;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Opens QuranPrefs and the bookmarks database on this test's application (both keep the first they opened), and pinches a view. */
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

    /** DatabaseHelper keeps one instance per process; each test gets its own application. */
    public static void resetDatabase() throws Exception {
        Field field = DatabaseHelper.class.getDeclaredField("instance");
        field.setAccessible(true);
        if (field.get(null) != null) {
            ((DatabaseHelper) field.get(null)).close();
        }
        field.set(null, null);
    }

    /** Runs sql on the app's copy of the database file, which a screen using it has made. */
    public static void sql(android.content.Context context, String file, String sql) {
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                context.getApplicationInfo().dataDir + "/" + file, null, 0);
        db.execSQL(sql);
        db.close();
    }

    /** Two fingers on a horizontal line over the view, their distance going from fromSpan to toSpan. */
    public static void pinch(View view, float fromSpan, float toSpan) {
        long down = SystemClock.uptimeMillis();
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(view, down, 0, MotionEvent.ACTION_DOWN, fromSpan, 1);
        touch(view, down, 0, MotionEvent.ACTION_POINTER_DOWN | second, fromSpan, 2);
        for (int step = 1; step <= 10; step++) {
            touch(view, down, step * 10, MotionEvent.ACTION_MOVE, fromSpan + (toSpan - fromSpan) * step / 10, 2);
        }
        touch(view, down, 120, MotionEvent.ACTION_POINTER_UP | second, toSpan, 2);
        touch(view, down, 130, MotionEvent.ACTION_UP, toSpan, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, long down, long after, int action, float span, int fingers) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 200f + (i == 0 ? -span : span) / 2;
            coords[i].y = 200f;
        }
        MotionEvent event = MotionEvent.obtain(down, down + after, action, fingers, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
