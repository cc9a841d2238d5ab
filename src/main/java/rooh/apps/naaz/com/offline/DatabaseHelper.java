package rooh.apps.naaz.com.offline;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own SQLite store; it holds the ayah bookmarks (one row per surah label and ayah
 * index) that BookmarkStore reads and writes.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    static final String TABLE_BOOKMARKS = "bookmarks";
    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, "quran_bookmarks.db", null, 1);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_BOOKMARKS
                + " (label TEXT NOT NULL, ayat INTEGER NOT NULL, PRIMARY KEY (label, ayat))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
