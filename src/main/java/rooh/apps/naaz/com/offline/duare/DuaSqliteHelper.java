/*
 * Reads duas and their book groups from a prebuilt SQLite file copied out of the app's assets into
 * the data directory. The helper's onCreate and onUpgrade do nothing. Instead, acquireDatabase
 * opens the file by path, copying the asset first if that open fails, and it counts users so that
 * releaseDatabase closes the one shared connection when the last of them is done. Every query
 * method acquires, queries and releases in a finally block. getBooks keeps its result, and Dua
 * rows are parcelable so they can travel to other screens.
 */
package rooh.apps.naaz.com.offline.duare;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import rooh.apps.naaz.com.offline.ApplicationMain;

public class DuaSqliteHelper extends SQLiteOpenHelper {
	private SQLiteDatabase database;
	/**
	 * Static and reset by every constructor: the data directory path, with a trailing slash, where
	 * the copied file lives.
	 */
	private static String databaseDir;
	private List<String> pendingNames = new ArrayList<>();
	/**
	 * Number of acquires not yet released; the connection exists only while this is above zero.
	 */
	private AtomicInteger openCount = new AtomicInteger();
	/**
	 * Points to the most recently constructed helper.
	 */
	private static DuaSqliteHelper instance;
	Context context;

	/**
	 * Filled by the first getBooks call that finds rows, and then returned as the same list object
	 * to every caller.
	 */
	private List<DuaGroupAdapter.BookGroup> cachedGroups = new ArrayList<>();

	public DuaSqliteHelper(Context context) {
		super(context, "duare.sqlite3", null, 1);
		this.context = context;
		databaseDir = context.getApplicationInfo().dataDir + "/";

		instance = this;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	/**
	 * The connection closes only when the last outstanding acquire is released. The lock is held
	 * from the count to the close, as acquireDatabase holds it from the count to the open, so no
	 * caller can take the connection while it closes.
	 */
	private synchronized void releaseDatabase() {
		if (this.openCount.decrementAndGet() == 0 && this.database != null) {
			synchronized (this) {
				if (this.database != null) {
					this.database.close();
					this.database = null;
				}
			}
		}
	}

	private void copyAssetDatabase() throws IOException {
		if(context==null) {
			// Falls back to the application context when none was given.
			context = ApplicationMain.appContext;
		}
		InputStream is = context.getAssets().open("duare.sqlite3");
		String outFileName = databaseDir + "duare.sqlite3";
		// Both streams are closed as well when opening the file, a read or a write fails.
		try (is; FileOutputStream fs = new FileOutputStream(outFileName)) {
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at end of stream, which ends the loop; each chunk holds at most 1024
			// bytes.
			while((length = is.read(buffer)) > 0) {
				fs.write(buffer, 0, length);
			}
		}
	}



	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * The count goes up before the open, so a release racing with this call can't see zero and
	 * close the connection that is being handed out.
	 */
	private synchronized void acquireDatabase() {
		this.openCount.incrementAndGet();
		if (this.database == null) {
			synchronized (this) {
				if (this.database == null) {
					try {
						// Opened read-write and by path, so the helper's own version handling
						// never runs on this file.
						this.database = SQLiteDatabase.openDatabase(databaseDir + "duare.sqlite3", null, SQLiteDatabase.OPEN_READWRITE);
					} catch (Exception e) {
						// An open fails when the file has not been copied yet; the asset is copied
						// over it and the open is tried once more.
						prepareDatabase();
						this.database = SQLiteDatabase.openDatabase(databaseDir + "duare.sqlite3", null, SQLiteDatabase.OPEN_READWRITE);
					}
				}
			}
		}
	}

	/**
	 * Ids are collected first and the connection released before getDua() acquires it again for
	 * each id. position is 1-based in cursor order, so the third matching row gets ayahIndex 3.
	 */
	public List<Dua> getDuasByBook(String name) {
		acquireDatabase();
		List<Dua> duas = new ArrayList<Dua>();
		List<Integer> ids = new ArrayList<>();
		try {
			// The name is a bound argument; String.valueOf turns a null name into the text "null".
			Cursor cursor = this.database.query("dua", new String[] {"_id"}, "book_en = ?", new String[] {String.valueOf(name)}, null, null, null);
			cursor.moveToFirst();
			// With no matching rows the list is returned empty, and the finally block still
			// releases the connection.
			if (cursor.isAfterLast()) {
				return duas;
			}
			do {
				ids.add(cursor.getInt(cursor.getColumnIndex("_id")));
			} while (cursor.moveToNext());
			cursor.close();
		} finally {
			releaseDatabase();
		}
		int i = 1;
		for (Integer id : ids) {
			duas.add(getDua(id, i++));
		}
		return duas;
	}

	public List<DuaGroupAdapter.BookGroup> getBooks() {
		// Once anything is cached, the database is never queried again for books during this
		// helper's life.
		if (!cachedGroups.isEmpty()) {
			return cachedGroups;
		}
		acquireDatabase();

		try {

			// Grouping by book_en gives one row per book name, and the rows come back in _id
			// order.
			Cursor cursor = this.database.query("dua", new String[]{"group_id", "book_en", "book_ar"}, null, null, "book_en", null, "_id");
			cursor.moveToFirst();
			do {
				String name = cursor.getString(cursor.getColumnIndex("book_en"));
				String nameAr = cursor.getString(cursor.getColumnIndex("book_ar"));
				int id = cursor.getInt(cursor.getColumnIndex("group_id"));
				DuaGroupAdapter.BookGroup group = new DuaGroupAdapter.BookGroup(name, nameAr, String.valueOf(id));
				// Because BookGroup compares by reference and each group here is new, this check
				// never finds a match; the GROUP BY is what keeps the names unique.
				if (!cachedGroups.contains(group))
					cachedGroups.add(group);
			} while (cursor.moveToNext());
			cursor.close();
		} finally {
			releaseDatabase();
		}

		return cachedGroups;
	}

	public Dua getDua(int id, int position) {
		Dua dua = null;

		acquireDatabase();

		try {

			// id is an int, so the concatenated selection is a plain number; the limit of "1"
			// returns at most one row.
			Cursor cursor = this.database.query("dua", null, "_id=" + id, null, null, null, null, "1");
			cursor.moveToFirst();
			// An unknown id gives null, and getDuasByBook passes that null into its list.
			if (cursor.isAfterLast()) {
				return null;
			}
			dua = new Dua();
			dua.id = id;
			dua.ayahIndex = position;
			dua.bookEn = cursor.getString(cursor.getColumnIndex("book_en"));
			dua.enTranslation = cursor.getString(cursor.getColumnIndex("en_translation"));
			dua.arDua = cursor.getString(cursor.getColumnIndex("ar_dua"));
			dua.bookAr = cursor.getString(cursor.getColumnIndex("book_ar"));
			dua.enReference = cursor.getString(cursor.getColumnIndex("en_reference"));
			// fav is read as an int flag.
			dua.favorite = cursor.getInt(cursor.getColumnIndex("fav"));
			cursor.close();

		} finally {
			releaseDatabase();
		}
		return dua;
	}

	public List<DuaGroupAdapter.BookGroup> getGroupsByIds(Set<Integer> ids) {
		List<DuaGroupAdapter.BookGroup> groups = new ArrayList<>();
		// An empty set returns before any SQL is built, since "IN ()" is not valid SQLite.
		if (ids.size() == 0) return groups;
		StringBuilder idList = new StringBuilder("(");
		for (int id : ids) {
			idList.append(String.valueOf(id)).append(",");
		}
		// Drops the trailing comma, so the set {3, 7} gives "(3,7," and then "(3,7)".
		String idString = idList.substring(0, idList.length() - 1) + ")";
		acquireDatabase();
		try {
			// Rows come out one per group_id in table order, not in the order of the set.
			Cursor cursor = this.database.rawQuery("select group_id, book_en, book_ar from dua where group_id IN " + idString + " group by group_id order by _id", null);
			cursor.moveToFirst();
			// None of the ids may be left in the table.
			if (cursor.isAfterLast()) {
				cursor.close();
				return groups;
			}
			do {
				String name = cursor.getString(cursor.getColumnIndex("book_en"));
				String nameAr = cursor.getString(cursor.getColumnIndex("book_ar"));
				int id = cursor.getInt(cursor.getColumnIndex("group_id"));

				groups.add(new DuaGroupAdapter.BookGroup(name, nameAr, String.valueOf(id)));
			} while (cursor.moveToNext());
			cursor.close();
		} finally {
			releaseDatabase();
		}
		return groups;
	}

	/**
	 * An IOException is only printed, so the second open in acquireDatabase is where a failed copy
	 * surfaces.
	 */
	public void prepareDatabase() {
		try {
			copyAssetDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * One dua row. getDua fills every field except bookId, arTranslation and transliteration.
	 * ayahIndex is the dua's place within its book, not a column.
	 */
	public static class Dua implements Parcelable {
    public int ayahIndex;
	public String bookEn;
		public String bookId;
	public String enTranslation;
	public String arDua;
	public String arTranslation;
    public String bookAr;
    public String transliteration;
    public String enReference;
    public int favorite;
    /**
     * The row's _id.
     */
    public int id;

    public Dua() {

    }

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel parcel, int i) {
			// The fields must be written in the same order that Dua(Parcel) reads them, or values
			// land in the wrong fields.
			parcel.writeInt(ayahIndex);
			parcel.writeString(bookEn);
			parcel.writeString(bookId);
			parcel.writeString(enTranslation);
			parcel.writeString(arDua);
			parcel.writeString(arTranslation);
			parcel.writeString(bookAr);
			parcel.writeString(transliteration);
			parcel.writeString(this.enReference);
			parcel.writeInt(favorite);
			parcel.writeInt(id);
		}

		/**
		 * Android finds this by the name CREATOR when it unparcels a Dua.
		 */
		public static final Creator<Dua> CREATOR = new DuaParcelCreator();

		protected Dua(Parcel parcel) {
			ayahIndex = parcel.readInt();
			bookEn = parcel.readString();
			bookId = parcel.readString();
			enTranslation = parcel.readString();
			arDua = parcel.readString();
			arTranslation = parcel.readString();
			bookAr = parcel.readString();
			transliteration = parcel.readString();
			this.enReference = parcel.readString();
			favorite = parcel.readInt();
			id = parcel.readInt();
		}
	}
}
