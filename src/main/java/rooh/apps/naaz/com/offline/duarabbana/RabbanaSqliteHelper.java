/*
 * Reads duas and categories from the prebuilt SQLite file rd.db in the app data directory, copying
 * it from the assets when opening fails. Every query brackets its use of the one shared handle
 * with openDatabase and, in a finally block, closeIfUnused, and a counter lets the last user close
 * it. getDuasByCategory gathers the row ids first and then loads each through getDua, numbering
 * them from 1 in that order. getCategories keeps its first result for the life of this helper,
 * while getCategoriesFor queries anew on each call.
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

public class RabbanaSqliteHelper extends SQLiteOpenHelper {
	/**
	 * Data directory with a trailing slash; static, so each new helper overwrites it.
	 */
	private static String databasePath;
	private SQLiteDatabase database;
	private List<String> cachedNames;
	/**
	 * Number of calls now between openDatabase and closeIfUnused.
	 */
	private AtomicInteger openCount = new AtomicInteger();
	/**
	 * Filled by the first getCategories call and returned as the same list afterwards.
	 */
	private List<CategoryAdapter.Category> categories;
	private static RabbanaSqliteHelper instance;

	Context context;
	public RabbanaSqliteHelper(Context context) {
		// The name and version go to SQLiteOpenHelper, but reads open the file by path through
		// openDatabase.
		super(context, "rd.db", null, 1);
		cachedNames = new ArrayList<>();
		categories = new ArrayList<>();
		this.context = context;
		databasePath = context.getApplicationInfo().dataDir + "/";
		instance = this;
	}


	/**
	 * Must be called exactly once per openDatabase. Otherwise the handle stays open, or closes
	 * while another query still uses it. The lock is held from the count to the close, as
	 * openDatabase holds it from the count to the open, so no query can start on a closing handle.
	 */
	private synchronized void closeIfUnused() {
		// The inner lock is re-entrant, since the method already holds it.
		if (openCount.decrementAndGet() == 0 && database != null) {
			synchronized (this) {
				if (database != null) {
					database.close();
					database = null;
				}
			}
		}
	}

	private void copyDatabaseFromAssets() throws IOException {

		// Falls back to the application context if none was kept.
		if (context==null) context = ApplicationMain.appContext;
		InputStream is = context.getAssets().open("rd.db");
		String outFilename = databasePath + "rd.db";
		// Both streams are closed as well when opening the file, a read or a write fails.
		try (is; FileOutputStream os = new FileOutputStream(outFilename)) {
			byte[] buff = new byte[1024];
			int c;
			// read returns -1 at end of stream; a 2500-byte file is written as 1024, 1024 and 452
			// bytes.
			while ((c = is.read(buff)) > 0) {
				os.write(buff, 0, c);
			}
		}
	}

	/**
	 * The count is raised before opening, and the lock lets only one thread open, read-write.
	 */
	private synchronized void openDatabase() {
		this.openCount.incrementAndGet();
		if (this.database == null) {
			synchronized (this) {
				if (this.database == null) {
					try {
						// The path is databasePath plus the file name, the same place
						// copyDatabaseFromAssets writes to.
						this.database = SQLiteDatabase.openDatabase(databasePath + "rd.db", null, SQLiteDatabase.OPEN_READWRITE);
					} catch (SQLException e) {
						// The database file is missing or unreadable: copy it from the assets and retry
						copyDatabaseSafely();
						// If the copy failed, this second open throws and the exception leaves the
						// method.
						this.database = SQLiteDatabase.openDatabase(databasePath + "rd.db", null, SQLiteDatabase.OPEN_READWRITE);
					}
				}
			}
		}
	}

	/**
	 * categoryId is matched against cat_ref_eng, the English category name. The ids are read and
	 * the handle released before the getDua calls, each of which opens it again; the third id
	 * becomes position 3. The query has no ORDER BY, so positions follow the order SQLite returns.
	 */
	public List<Dua> getDuasByCategory(String categoryId) {
		this.openDatabase();
		List<Dua> duas = new ArrayList<>();
		List<Integer> duaIds = new ArrayList<>();
		try {
			Cursor query = this.database.query("rabbana", new String[]{"_id"}, "cat_ref_eng = ?", new String[]{String.valueOf(categoryId)},
					null, null, null);
			// An empty cursor returns the empty list; finally still releases the handle.
			query.moveToFirst();
			if (query.isAfterLast()) {
				query.close();
				return duas;
			}
			do {
				duaIds.add(query.getInt(query.getColumnIndex("_id")));
			} while (query.moveToNext());
			query.close();
		} finally {
			this.closeIfUnused();
		}
		for (int i = 0; i < duaIds.size(); i++) {
			duas.add(getDua(duaIds.get(i), i + 1));
		}
		return duas;
	}

	public List<CategoryAdapter.Category> getCategories() {
		if (!this.categories.isEmpty()) {
			return this.categories;
		}
		this.openDatabase();
		int i = 1;
		try {
			SQLiteDatabase db = this.database;
			String[] columns = new String[2];

			columns[0] = "cat_ref_eng";
			columns[1] = "cat_ref_ar";
			// Groups and sorts by English name, and the counter i numbers the rows 1, 2 and so on
			// in that order, so names A and B get 1 and 2.
			Cursor query = db.query("rabbana", columns, null, null, "cat_ref_eng", null, "cat_ref_eng");
			query.moveToFirst();
			do {
				String englishName = query.getString(query.getColumnIndex("cat_ref_eng"));
				CategoryAdapter.Category duaCategory = new CategoryAdapter.Category(englishName,
						query.getString(query.getColumnIndex("cat_ref_ar")),
						String.valueOf(i));
				if (!this.categories.contains(duaCategory)) {
					this.categories.add(duaCategory);
				}
				i++;
			} while (query.moveToNext());
			query.close();
		} finally {
			this.closeIfUnused();
		}
		return this.categories;
	}

	/**
	 * Returns null when no row has this id. duaNumber is stored in position; c and h stay null.
	 */
	public Dua getDua(int duaId, int duaNumber) {
		this.openDatabase();
		Dua dua = null;
		try {
			// The id is an int, so only digits enter the clause; the limit is one row.
			Cursor query = this.database.query("rabbana", null, "_id=" + duaId, null, null, null, null, "1");
			query.moveToFirst();
			if (query.isAfterLast()) {
				// No row gives null; finally still releases the handle.
				return null;
			}
			dua = new Dua();
			dua.position = duaNumber;
			dua.categoryEng = query.getString(query.getColumnIndex("cat_ref_eng"));
			dua.english = query.getString(query.getColumnIndex("eng"));
			dua.arabic = query.getString(query.getColumnIndex("ar"));
			dua.title = query.getString(query.getColumnIndex("cat_ref_ar"));
			dua.reference = query.getString(query.getColumnIndex("img_ref"));
			dua.translation = query.getString(query.getColumnIndex("phon"));

			// id is taken from the fav column.
			dua.id = query.getInt(query.getColumnIndex("fav"));
			query.close();

		} finally {
			this.closeIfUnused();
		}
		return dua;
	}

	public List<CategoryAdapter.Category> getCategoriesFor(Set<String> bookmarks) {
		List<CategoryAdapter.Category> filteredCategories = new ArrayList<>();
		// An empty set returns an empty list without opening the database.
		if (bookmarks.size() == 0) {
			return filteredCategories;
		}
		StringBuilder stringBuilder = new StringBuilder("(");
		String[] args = new String[bookmarks.size()];
		int index = 0;
		for (String bookmark : bookmarks) {
			stringBuilder.append("?");
			stringBuilder.append(",");
			args[index++] = String.valueOf(bookmark);
		}
		// One ? per bookmark with the last comma dropped: three bookmarks give (?,?,?).
		String placeholders = stringBuilder.substring(0, (stringBuilder.length() - 1)) + ")";
		this.openDatabase();
		try {
			Cursor query =  this.database.rawQuery("select cat_ref_eng, cat_ref_ar from rabbana where cat_ref_eng IN " + placeholders + " group by cat_ref_eng order by cat_ref_eng", args);
			query.moveToFirst();
			// None of the bookmarks may name a category still in the table.
			if (query.isAfterLast()) {
				query.close();
				return filteredCategories;
			}
			// Numbering restarts at 1 in this subset, so with categories A and B and only B
			// bookmarked, B is 1 here but 2 in getCategories.
			int i = 1;
			do {
				String englishName = query.getString(query.getColumnIndex("cat_ref_eng"));
				filteredCategories.add(new CategoryAdapter.Category(englishName,
						query.getString(query.getColumnIndex("cat_ref_ar")),
						String.valueOf(i)));
				i++;
			} while (query.moveToNext());
			query.close();
		} finally {
			this.closeIfUnused();
		}
		return filteredCategories;
	}

	/**
	 * Empty: the schema comes with the copied file.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * An IOException is only logged, so the caller goes on as if the copy had succeeded.
	 */
	public void copyDatabaseSafely() {
		try {
			copyDatabaseFromAssets();
		} catch (IOException e) {
			Log.e(RabbanaSqliteHelper.class.toString(), "Copying error");
		}
	}

	/**
	 * writeToParcel and the Parcel constructor must write and read the fields in the same order;
	 * CREATOR builds instances for the framework.
	 */
	public static class Dua implements Parcelable {
		public static final Creator<Dua> CREATOR = new RabbanaDuaCreator();
		public int position;
		public String categoryEng;
		public String c;
		public String english;
		public String arabic;
		public String translation;
		public String title;
		String h;
		public String reference;
		public int id;

		@Override
		public int describeContents() {
			return 0;
		}

		public Dua() {
		}

		@Override
		public void writeToParcel(Parcel parcel, int flags) {
			parcel.writeInt(this.position);
			parcel.writeString(this.categoryEng);
			parcel.writeString(this.c);
			parcel.writeString(this.english);
			parcel.writeString(this.arabic);
			parcel.writeString(this.translation);
			parcel.writeString(this.title);
			parcel.writeString(this.h);
			parcel.writeString(this.reference);
			parcel.writeInt(this.id);
		}

		protected Dua(Parcel in) {
			this.position = in.readInt();
			this.categoryEng = in.readString();
			this.c = in.readString();
			this.english = in.readString();
			this.arabic = in.readString();
			this.translation = in.readString();
			this.title = in.readString();
			this.h =  in.readString();
			this.reference =  in.readString();
			this.id =  in.readInt();
		}


	}
}
