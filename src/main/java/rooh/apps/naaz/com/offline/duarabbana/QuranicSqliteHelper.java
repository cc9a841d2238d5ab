/*
 * Reads duas and names from a prebuilt SQLite file, "quranic.db", kept in the app's data
 * directory, copying it from the APK assets when it cannot be opened. Each load calls openDatabase
 * first, which counts users and opens the file lazily, and calls closeIfUnused in a finally block,
 * which closes the file once the count drops to zero. onCreate and onUpgrade do nothing because
 * the schema comes with the asset file. loadNames keeps its result in an instance cache; loadDuas
 * and loadNamesByIds query each time. Dua is the Parcelable row passed between screens.
 */
package rooh.apps.naaz.com.offline.duarabbana;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import rooh.apps.naaz.com.offline.ApplicationMain;

public class QuranicSqliteHelper extends SQLiteOpenHelper {

    /**
     * Static and overwritten by each new helper, so it points to the most recently constructed
     * one.
     */
    private static  QuranicSqliteHelper instance;
    /**
     * Static, so every instance shares the last computed directory.
     */
    private static String databasePath;
    private static final String databaseName = "quranic.db";
    private static final String quranicTable = "quranic";
    private static final String namesTable = "names";
    private SQLiteDatabase database;
    private List<String> nameList = new ArrayList<>();
    /**
     * Number of loads using the database right now; 0 means it may be closed.
     */
    private AtomicInteger openCount = new AtomicInteger();
    /**
     * Filled once by loadNames and then returned as the same list object on every later call from
     * this helper.
     */
    private List<DuaListAdapter.DuaItem> cachedNames = new ArrayList<>();
    Context context;


    public static class Dua implements Parcelable {
        public static final Parcelable.Creator<Dua> CREATOR = new QuranicDuaCreator();
        public int group;
        public String transliteration;
        public String meaning;
        public String translation;
        public String arabic;
        String source;
        String notes;
        String audio;
        public String reference;
        public int id;
        public int position;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order must match the read order in Dua(Parcel); changing one without the other
         * shifts every field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.group);
            dest.writeString(this.transliteration);
            dest.writeString(this.meaning);
            dest.writeString(this.translation);
            dest.writeString(this.arabic);
            dest.writeString(this.source);
            dest.writeString(this.notes);
            dest.writeString(this.audio);
            dest.writeString(this.reference);
            dest.writeInt(this.id);
            dest.writeInt(this.position);
        }

        public Dua() {
        }

        protected Dua(Parcel in) {
            this.group = in.readInt();
            this.transliteration = in.readString();
            this.meaning = in.readString();
            this.translation = in.readString();
            this.arabic = in.readString();
            this.source = in.readString();
            this.notes = in.readString();
            this.audio = in.readString();
            this.reference = in.readString();
            this.id = in.readInt();
            this.position = in.readInt();
        }
    }

    public QuranicSqliteHelper(Context context) {
        // Version 1 with no cursor factory; the loads below open the file themselves through
        // openDatabase rather than through this helper's own database.
        super(context, databaseName, null, 1);
        this.context = context;
        // The app's data directory (/data/data/<package>/ on a device), so the file is
        // <dataDir>/quranic.db.
        databasePath = context.getApplicationInfo().dataDir + "/";
        instance = this;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Pairs with openDatabase. Each load's finally block makes exactly one call, so the count
     * stays balanced. Both hold the lock from the count to the close or open, so no load can start
     * on a database that is being closed.
     */
    private synchronized void closeIfUnused() {
        if (this.openCount.decrementAndGet() == 0 && this.database != null) {
            synchronized (this) {
                if (this.database != null) {
                    this.database.close();
                    this.database = null;
                }
            }
        }
    }

    private void copyFromAssets() throws IOException {
        // Falls back to the application context when no context was kept.
        if (this.context == null)
            context = ApplicationMain.appContext;
        InputStream myInput = this.context.getAssets().open(databaseName);
        // The copy overwrites any file already at that path.
        String outFileName = databasePath + databaseName;
        // Both streams are closed as well when opening the file, a read or a write fails.
        try (myInput; FileOutputStream myOutput = new FileOutputStream(outFileName)) {
            // Copies in 1024-byte chunks until read returns 0 or -1 at the end of the asset.
            byte[] buffer = new byte[1024];
            while (true) {
                int length = myInput.read(buffer);
                if (length > 0) {
                    myOutput.write(buffer, 0, length);
                } else {
                    myOutput.close();
                    myInput.close();
                    return;
                }
            }
        }
    }

    private synchronized void openDatabase() {
        // The count goes up before the open, so a load that is running keeps closeIfUnused from
        // closing the file under it.
        this.openCount.incrementAndGet();
        if (this.database == null) {
            synchronized (this) {
                if (this.database == null) {
                    try {
                        // Opens the existing file; an SQLException, for example when the file does
                        // not exist yet, leads to one copy from assets and a second open.
                        this.database = SQLiteDatabase.openDatabase(databasePath + databaseName, null, SQLiteDatabase.OPEN_READWRITE);
                    } catch (SQLException e) {
                        copyDatabase();
                        // If the copy failed, copyDatabase only logged it, so this second open
                        // throws to the caller.
                        this.database = SQLiteDatabase.openDatabase(databasePath + databaseName, null, SQLiteDatabase.OPEN_READWRITE);
                    }
                }
            }
        }
    }

    public List<Dua> loadDuas(String name) {
        openDatabase();
        List<Dua> duas = new ArrayList<>();
        try {
            // The id is passed as a bound argument, not joined into the SQL.
            Cursor cursor = this.database.rawQuery("select * from " + quranicTable + " where id=?", new String[]{name});
            cursor.moveToFirst();
            // No row with that id gives an empty list.
            if (cursor.isAfterLast()) {
                cursor.close();
                return duas;
            }
            // Positions count rows in cursor order from 1; three rows get 1, 2 and 3. The query
            // has no ORDER BY, so the order is the database's.
            int counter = 1;
            while (true) {
                Dua dua = new Dua();
                dua.position = counter++;
                // group holds the id column. meaning, source, notes and audio are not read here
                // and stay null.
                dua.group = cursor.getInt(cursor.getColumnIndex("id"));
                dua.transliteration = cursor.getString(cursor.getColumnIndex("transliteration"));
                // The "translations" column is read into the translation field.
                dua.translation = cursor.getString(cursor.getColumnIndex("translations"));
                dua.arabic = cursor.getString(cursor.getColumnIndex("arabic"));
                dua.reference = cursor.getString(cursor.getColumnIndex("reference"));
                dua.id = cursor.getInt(cursor.getColumnIndex("_id"));
                duas.add(dua);
                if (cursor.moveToNext()) {
                } else {
                    cursor.close();
                    return duas;
                }
            }
        } finally {
            closeIfUnused();
        }
    }

    public List<DuaListAdapter.DuaItem> loadNames() {
        // Once filled, the cached list is returned without touching the database.
        if (!this.cachedNames.isEmpty()) {
            return this.cachedNames;
        }
        openDatabase();
        try {
            Cursor cursor = this.database.rawQuery("select name, id from " + namesTable, null);
            cursor.moveToFirst();
            // The fourth DuaItem argument is a running count from 1, not a column value.
            int countNum = 1;
            while (true) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String number = cursor.getString(cursor.getColumnIndex("id"));
                DuaListAdapter.DuaItem item = new DuaListAdapter.DuaItem(name, String.valueOf(number), number, String.valueOf(countNum++));
                // Skips an item the list already contains, as judged by DuaItem's equals.
                if (!this.cachedNames.contains(item)) {
                    this.cachedNames.add(item);
                }
                if (!cursor.moveToNext()) {
                    cursor.close();
                    return this.cachedNames;
                }
            }
        } finally {
            closeIfUnused();
        }
    }

    public List<DuaListAdapter.DuaItem> loadNamesByIds(Set<String> ids) {

        List<DuaListAdapter.DuaItem> names = new ArrayList<>();
        // An empty id set returns an empty list without opening the database.
        if (ids.size() == 0) {
            return names;
        }
        // one bound placeholder per id
        StringBuilder builder = new StringBuilder("(");
        String[] args = new String[ids.size()];
        int index = 0;
        for (String id : ids) {
            builder.append("?");
            builder.append(",");
            args[index++] = String.valueOf(id);
        }
        String idString = builder.substring(0, builder.length() - 1) + ")";

        openDatabase();
        try {
            // group by id gives one row per id, and order by id sorts them.
            String query = "select * from " + namesTable + " where id IN " + idString + " group by id order by id";

            Cursor cursor = this.database.rawQuery(query, args);
            cursor.moveToFirst();
            // None of the ids may be left in the table.
            if (cursor.isAfterLast()) {
                cursor.close();
                return names;
            }
            while (true) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String id = cursor.getString(cursor.getColumnIndex("id"));
                // Here the fourth DuaItem argument is the row's _id column, unlike the running
                // count in loadNames.
                String counter = cursor.getString(cursor.getColumnIndex("_id"));
                names.add(new DuaListAdapter.DuaItem(name, String.valueOf(id), id, counter));

                if (!cursor.moveToNext()) {
                    cursor.close();
                    return names;
                }
            }
        } finally {
            closeIfUnused();
        }
    }

    /**
     * Catches the IOException and only logs it, so callers learn of the failure when the next open
     * fails.
     */
    public void copyDatabase() {
        try {
            copyFromAssets();
        } catch (IOException e) {
            Log.e(QuranicSqliteHelper.class.toString(), "Copying error");
        }
    }
}
