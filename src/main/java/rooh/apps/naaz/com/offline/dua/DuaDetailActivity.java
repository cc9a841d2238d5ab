/*
 * Shows the duas of one book in a list and lets the user step to neighbouring books, bookmark
 * single duas, search and zoom the text. onCreate reads the book id and title from the intent,
 * loads that book's duas and bookmarks, and picks the book list to walk: every book, or in
 * bookmark mode only books holding bookmarks, whose duas are then cut to the bookmarked ones. The
 * next and previous listeners move currentIndex through duaEntries, then call loadDuas and
 * updateNavigation in that order. Bookmarks are stored as JSON in the "hadith_en" preferences
 * under the book id, and the adapter and its listeners share and change the same bookmarks set.
 */
package rooh.apps.naaz.com.offline.dua;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adil.discretezoomframelayout.DiscreteZoomFrameLayout;
import com.google.gson.Gson;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.ApplicationMain;
import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.UiUtils;
import rooh.apps.naaz.com.offline.activity.BaseAdActivity;
import rooh.apps.naaz.com.offline.activity.SettingsActivity;
import rooh.apps.naaz.com.offline.dua.adapter.DuaAdapter;
import rooh.apps.naaz.com.offline.duare.DuaGroupAdapter;
import rooh.apps.naaz.com.offline.duare.DuaSqliteHelper;

public class DuaDetailActivity extends BaseAdActivity {

    public DuaAdapter adapter;
    /**
     * Holds ayahIndex - 1 for each bookmarked dua of the current book only; the adapter reads this
     * same set, so a change here shows in its rows.
     */
    public Set<Integer> bookmarks = new HashSet<>();
    /**
     * Position of the current book in duaEntries, not its id; the navigation buttons and the saved
     * last position use it.
     */
    int currentIndex;
    int currentNumber;
    /**
     * Books the next and previous buttons walk through: all books, or only those with bookmarks.
     */
    List<DuaGroupAdapter.BookGroup> duaEntries;
    DuaSqliteHelper dbHelper;
    String duaTitle;
    TextView surahNumView;
    /**
     * Book id as a string; it is the preferences key for that book's bookmarks and is parsed as an
     * int for display and for the book-level bookmark.
     */
    String duaId;
    DiscreteZoomFrameLayout zoomLayout;
    /**
     * Set from the BOOKMARKS intent extra; it decides filtering, which book list is walked and
     * which last-position preference is written.
     */
    private boolean bookmarksOnly;
    private RecyclerView recyclerView;
    private final NumberFormat numberFormat = NumberFormat.getInstance();
    private TextView nextButton;
    private TextView previousButton;
    private Toolbar toolbar;
    private TextView referenceView;
    private TextView actionBarTitle;
    private TextView totalView;
    private List<DuaSqliteHelper.Dua> duas;

    /**
     * Keeps only duas whose ayahIndex - 1 is in bookmarks, so ayahIndex 4 stays when the set holds
     * 3; bookmarks must be loaded before this runs.
     */
    private void filterBookmarked() {
        List<DuaSqliteHelper.Dua> filtered = new ArrayList<>();
        for (DuaSqliteHelper.Dua ayah : duas) {
            if (bookmarks.contains(ayah.ayahIndex - 1)) {
                filtered.add(ayah);
            }
        }

        duas = filtered;
    }

    private void setClickListeners() {
        nextButton.setOnClickListener(new NextClickListener(this));
        previousButton.setOnClickListener(new PreviousClickListener(this));
    }

    /**
     * Rebuilds the adapter with the saved font size and freshly read bookmarks over the current
     * duas list, so rows redraw after settings or a child screen.
     */
    private void refreshAdapter() {
        ApplicationMain.setArabicTextSize(QuranPrefs.getFontSize());

        loadBookmarks();
        adapter = new DuaAdapter(bookmarksOnly, bookmarks, duaId, duas, this, duaTitle, "-1");
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Labels each button with the neighbouring book's localized id and enables both, then disables
     * whichever end the index sits at and shows "--" there; with a single book both are disabled.
     * It also saves the index as the last position and fills the counter.
     */
    final void updateNavigation() {
        if (currentIndex < duaEntries.size() - 1) {
            nextButton.setText(UiUtils.formatLocalizedNumber(Integer.parseInt(duaEntries.get(currentIndex + 1).id), this));
        }

        if (currentIndex > 0) {
            previousButton.setText(UiUtils.formatLocalizedNumber(Integer.parseInt(duaEntries.get(currentIndex - 1).id), this));
        }

        UiUtils.enableView(nextButton, this);
        UiUtils.enableView(previousButton, this);

        // first
        if (currentIndex == 0) {
            UiUtils.disableView(previousButton, this);
            previousButton.setText("--");

            if (duaEntries.size() == 1) {
                UiUtils.disableView(nextButton, this);
                nextButton.setText("--");
            } else {
                UiUtils.enableView(nextButton, this);
            }
        } else if (currentIndex == (duaEntries.size() - 1)) {
            UiUtils.disableView(nextButton, this);
            nextButton.setText("--");
            UiUtils.enableView(previousButton, this);
        }


        if (bookmarksOnly) {
            QuranPrefs.setLastDuaNameBookmark(currentIndex);

            // Bookmark mode counts by position: index 1 of 4 books shows "2 / 4".
            totalView.setText(numberFormat.format(currentIndex + 1) + " / " + numberFormat.format(duaEntries.size()));
        } else {
            QuranPrefs.setLastDuaName(currentIndex);

            // Normal mode shows the book id over the book count, so id "7" of 30 books gives "7 /
            // 30".
            totalView.setText(numberFormat.format(Integer.parseInt(duaId)) + " / " + numberFormat.format(duaEntries.size()));
        }
    }

    /**
     * Reloads the list for the book named by duaTitle and duaId, which the navigation listeners
     * set just before calling this.
     */
    final void loadDuas() {
        duas = dbHelper.getDuasByBook(duaTitle);

        // Bookmarks are kept per book, so they are reloaded for it in both modes.
        loadBookmarks();
        if (bookmarksOnly) {
            filterBookmarked();
        }

        surahNumView.setText(UiUtils.formatLocalizedNumber(Integer.parseInt(duaId), this));
        actionBarTitle.setText(duaTitle);

        adapter = new DuaAdapter(bookmarksOnly, bookmarks, duaId, duas, DuaDetailActivity.this, duaTitle, "-1");

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Fills bookmarks for the current duaId: it clears the set, runs the legacy migration, then
     * adds the JSON set stored under duaId, where a missing key reads as "[]" and adds nothing.
     */
    public void loadBookmarks() {
        bookmarks.clear();

        SharedPreferences sp = getSharedPreferences("hadith_en", MODE_PRIVATE);

        // Migrating old bookmarks to new location
        int bcount = sp.getInt("Count", 0);
        // A non-zero legacy "Count" copies the old "fav_" entries in and saves them under duaId,
        // once: the count is then dropped.
        if (bcount != 0) {
            for (int i = 0; i < bcount; i++) {
                // A missing "fav_i" entry falls back to i, so an absent entry 2 adds 3, while a
                // stored 4 adds 5.
                bookmarks.add(sp.getInt("fav_" + i, i) + 1);
            }

            // Written under duaId before the count is removed, so the migrated set is saved first.
            saveBookmarks();
            sp.edit().remove("Count").apply();
        }

        bookmarks.addAll(new Gson().fromJson(sp.getString(duaId, "[]"), new BookmarkSetTypeToken(this).getType()));
    }

    /**
     * Writes the set as JSON under duaId, then records in QuranPrefs whether this book has any
     * bookmark; that book-level set is what bookmark mode lists in onCreate.
     */
    public void saveBookmarks() {
        SharedPreferences.Editor editor = getSharedPreferences("hadith_en", MODE_PRIVATE).edit();

        editor.putString(duaId, new Gson().toJson(bookmarks));
        editor.apply();

        // if it has bookmarks set parent bookmark
        if (bookmarks.size() > 0) {
            QuranPrefs.addDuaBookmark(Integer.parseInt(duaId));
        } else {
            QuranPrefs.removeDuaBookmark(Integer.parseInt(duaId));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from settings and from the share and dhikr screens, and the result
        // code is not checked, so a return from any of them rebuilds the adapter.
        if (requestCode == 1) {
            ApplicationMain.setArabicTextSize(QuranPrefs.getFontSize());
            refreshAdapter();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dua_detail);
        loadAds(findViewById(R.id.bottom));
        dbHelper = new DuaSqliteHelper(this);

        toolbar = findViewById(R.id.my_detail_action_bar);
        referenceView = findViewById(R.id.txtReference_duaDetail);
        actionBarTitle = findViewById(R.id.dua_detail_autofit_actionbar_title);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        nextButton = findViewById(R.id.next);
        previousButton = findViewById(R.id.previous);
        totalView = findViewById(R.id.total);
        Bundle extras = getIntent().getExtras();

        // The extras bundle must hold "dua_title" and "dua_id", and "dua_id" must parse as an int
        // further on.
        duaTitle = extras.getString("dua_title");
        bookmarksOnly = getIntent().getBooleanExtra("BOOKMARKS", false);
        duaId = extras.getString("dua_id");

        if (bookmarksOnly) {
            currentIndex = QuranPrefs.getLastDuaNameBookmark();
        } else {
            // Normal mode takes the id as a 1-based place in the book list, so id "5" gives index
            // 4.
            currentIndex = Integer.parseInt(duaId) - 1;
        }

        surahNumView = findViewById(R.id.surahNum);
        surahNumView.setText(duaId);
        referenceView.setText(duaId);
        actionBarTitle.setText(duaTitle);
        setTitle("");


        duas = dbHelper.getDuasByBook(duaTitle);

        // Read before filterBookmarked, which depends on the set.
        loadBookmarks();

        if (bookmarksOnly) {
            filterBookmarked();

            Set<Integer> duaBookmarks = QuranPrefs.getDuaBookmarks();
            duaEntries = dbHelper.getGroupsByIds(duaBookmarks);
            // The saved index counts in the list that was tapped, which may still hold books that
            // have lost their bookmarks since, so the book's place in this list is taken.
            currentIndex = Math.min(currentIndex, duaEntries.size() - 1);
            // If duaId is not among these books the clamped saved index is kept; a match replaces
            // it with the book's position.
            for (int i = 0; i < duaEntries.size(); i++) {
                if (duaEntries.get(i).id.equals(duaId)) {
                    currentIndex = i;
                }
            }
        } else {
            duaEntries = dbHelper.getBooks();
        }

        // Built before the RecyclerView is looked up; it is attached just below.
        adapter = new DuaAdapter(bookmarksOnly, bookmarks, duaId, duas, DuaDetailActivity.this, duaTitle, "-1");

        recyclerView = findViewById(R.id.reciterListView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        recyclerView.scheduleLayoutAnimation();

        zoomLayout = findViewById(R.id.zoom);
        // The zoom layout takes the saved font size as its reference, and zoom changes resize the
        // text through ZoomListener.
        zoomLayout.setReferenceValueProvider(new ZoomReferenceProvider(this));
        zoomLayout.setZoomListener(new ZoomListener(this));

        setClickListeners();
        // Runs last, since it needs the buttons, duaEntries and currentIndex all set.
        updateNavigation();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detail_font_size, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        final SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Each change of the search text goes to the filter of whatever adapter is current at that
        // moment.
        searchView.setOnQueryTextListener(new SearchQueryListener(this));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.settings) {
            // Request code 1 makes onActivityResult reapply the font size once settings closes.
            startActivityForResult(new Intent(this, SettingsActivity.class), 1);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }
}
