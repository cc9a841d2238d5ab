package rooh.apps.naaz.com.offline;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Ayah bookmarks kept in DatabaseHelper: a label (the surah number as text) and the ayah index.
 */
public class BookmarkStore {

    /** The bookmarked ayah indexes of one surah, in ascending order. */
    public static List<Integer> getBookmarks(String label, Context context) {
        List<Integer> bookmarks = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance(context).getReadableDatabase();
        Cursor cursor = db.query(DatabaseHelper.TABLE_BOOKMARKS, new String[]{"ayat"}, "label = ?",
                new String[]{label}, null, null, "ayat");
        try {
            while (cursor.moveToNext()) {
                bookmarks.add(cursor.getInt(0));
            }
        } finally {
            cursor.close();
        }
        return bookmarks;
    }

    /** Returns whether the bookmark was added; false when it was already there. */
    public static boolean addBookmark(String label, int index, Context context) {
        ContentValues values = new ContentValues();
        values.put("label", label);
        values.put("ayat", index);
        SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
        return db.insertWithOnConflict(DatabaseHelper.TABLE_BOOKMARKS, null, values,
                SQLiteDatabase.CONFLICT_IGNORE) != -1;
    }

    public static void removeBookmark(String label, int index, Context context) {
        SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
        db.delete(DatabaseHelper.TABLE_BOOKMARKS, "label = ? AND ayat = ?",
                new String[]{label, String.valueOf(index)});
    }

    /** The labels of the surahs that have at least one bookmarked ayah. */
    public static List<String> getBookmarkedNames(Context context) {
        List<String> names = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance(context).getReadableDatabase();
        Cursor cursor = db.query(true, DatabaseHelper.TABLE_BOOKMARKS, new String[]{"label"}, null,
                null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return names;
    }
}
