/*
 * Shows the Quranic duas stored under one name id in a RecyclerView, with previous/next buttons
 * for moving across names and a per-name set of starred duas. onCreate reads the intent extras and
 * loads the duas from QuranicSqliteHelper. It loads the starred ids from SharedPreferences and
 * builds navigationList: every name normally, only the bookmarked names in bookmarks mode, where
 * the duas are also cut down to the starred ones. updateNavigation turns currentIndex into button
 * labels, enabled states and the "n / total" counter, and saves the index. reloadDuas rebuilds
 * everything from the current duaId, duaIndex and duaTitle fields. The single favorites Set is
 * shared with every adapter built here.
 */
package rooh.apps.naaz.com.offline.duarabbana;

import android.app.SearchManager;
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

public class QuranicDuaDetailActivity extends BaseAdActivity {

    private QuranicSqliteHelper dbHelper;
    private TextView nextView;
    private TextView previousView;
    private RecyclerView recyclerView;
    private Toolbar toolbar;
    private TextView totalView;
    private TextView referenceView;
    private TextView surahNumberView;
    private List<QuranicSqliteHelper.Dua> duas;
    /**
     * Uses the default locale, so the counter digits follow the device language.
     */
    private final NumberFormat numberFormat = NumberFormat.getInstance();
    /**
     * Used both as the SQL id for the duas and as the SharedPreferences key for that name's
     * favorites.
     */
    String duaId;
    /**
     * One-based number taken from the "dua_index" extra and shown in surahNumberView.
     */
    int duaIndex;
    int adapterIndex;
    String duaTitle;
    List<DuaListAdapter.DuaItem> navigationList;
    /**
     * Zero-based position of the current name in navigationList; updateNavigation reads it and
     * saves it to QuranPrefs.
     */
    int currentIndex;
    private boolean bookmarksMode;
    /**
     * Holds Dua.id values, the field keepFavoritesOnly compares against.
     */
    public Set<Integer> favorites = new HashSet<>();
    public QuranicDuaAdapter adapter;
    private DiscreteZoomFrameLayout zoomLayout;
    private TextView actionBarTitle;

    /**
     * Keeps only duas whose id is in favorites. favorites must already be loaded for the
     * current duaId.
     */
    private void keepFavoritesOnly() {
        // Builds a new list in the original order and swaps the reference, so an adapter made
        // earlier keeps the unfiltered list; both callers build their adapter afterwards.
        List<QuranicSqliteHelper.Dua> bookmarkedDuas = new ArrayList<>();
        for (QuranicSqliteHelper.Dua dua : duas) {
            if (favorites.contains(dua.id)) {
                bookmarkedDuas.add(dua);
            }
        }
        duas = bookmarkedDuas;
    }

    private void bindNavigationListeners() {
        nextView.setOnClickListener(new NextDuaClickListener(this));
        previousView.setOnClickListener(new PreviousDuaClickListener(this));
    }

    /**
     * Rebuilds the adapter over the current duas without reloading them from the database or
     * filtering again, so only the text size and favorites are refreshed.
     */
    private void reloadAdapter() {
        // The shared Arabic size is set before the new adapter binds any row, because binding
        // reads it.
        ApplicationMain.setArabicTextSize(QuranPrefs.getFontSize());
        loadFavorites();
        adapter = new QuranicDuaAdapter(bookmarksMode, favorites, duaId, duas, this, duaTitle, "-1");
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    final void updateNavigation() {
        // Neighbour labels are written first; the edge cases below overwrite them with "--".
        if (currentIndex < navigationList.size() - 1) {
            nextView.setText(UiUtils.formatLocalizedNumber(Integer.parseInt(navigationList.get(currentIndex + 1).number), this));
        }
        if (currentIndex > 0) {
            previousView.setText(UiUtils.formatLocalizedNumber(Integer.parseInt(navigationList.get(currentIndex - 1).number), this));
        }
        // Both buttons are enabled first, so a button disabled at an edge is enabled again when
        // the index moves back into the middle.
        UiUtils.enableView(nextView, this);
        UiUtils.enableView(previousView, this);
        // Example with 3 names: index 0 disables previous and leaves next enabled; index 2
        // disables next; index 1 keeps both. With 1 name both show "--".
        if (currentIndex == 0) {
            UiUtils.disableView(previousView, this);
            previousView.setText("--");
            if (navigationList.size() == 1) {
                UiUtils.disableView(nextView, this);
                nextView.setText("--");
            } else {
                UiUtils.enableView(nextView, this);
            }
        } else if (currentIndex == navigationList.size() - 1) {
            UiUtils.disableView(nextView, this);
            nextView.setText("--");
            UiUtils.enableView(previousView, this);
        }


        // Each mode saves the index under its own preference, so the two lists keep separate
        // positions.
        if (bookmarksMode) {
            QuranPrefs.setLastQuranicNameBookmark(currentIndex);
            // For example, index 1 of 3 names shows "2 / 3".
            totalView.setText(numberFormat.format(currentIndex + 1) + " / " + numberFormat.format(navigationList.size()));
        } else {
            QuranPrefs.setLastQuranicName(currentIndex);
            totalView.setText(numberFormat.format(currentIndex + 1) + " / " + numberFormat.format(navigationList.size()));
        }
    }

    /**
     * Favorites are stored per duaId. They are reloaded for the new id in both modes, and in
     * bookmarks mode before filtering.
     */
    final void reloadDuas() {
        duas = dbHelper.loadDuas(duaId);
        loadFavorites();
        if (bookmarksMode)

        {
            keepFavoritesOnly();
        }
        // Refreshes the header number and title for the name now held in the fields.
        surahNumberView.setText(UiUtils.formatLocalizedNumber(duaIndex, this));
        actionBarTitle.setText(duaTitle);
        adapter = new QuranicDuaAdapter(bookmarksMode, favorites, duaId, duas, this, duaTitle, "-1");
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Replays the list's layout animation for the new rows.
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Load FavoriteIds of the current dua from SharedPreferences
     */
    public void loadFavorites() {
        // Cleared in place rather than replaced, so the same Set object passed to each QuranicDuaAdapter
        // stays current.
        favorites.clear();
        // Favorites live in the "quranic_en" file as a JSON array keyed by duaId; a missing key
        // reads as "[]", which yields an empty set.
        SharedPreferences sharedPreferences = getSharedPreferences("quranic_en", MODE_PRIVATE);
        favorites.addAll(new Gson().fromJson(sharedPreferences.getString(duaId, "[]"), new FavouritesTypeToken(this).getType()));
    }

    /**
     * Save FavoriteIds of the current dua to SharedPreferences
     */

    public void saveFavorites() {
        // The whole set is written as JSON under duaId; apply() writes in the background.
        SharedPreferences.Editor editor = getSharedPreferences("quranic_en", MODE_PRIVATE).edit();
        editor.putString(duaId, new Gson().toJson(favorites));
        editor.apply();
        // The name is registered in the QuranPrefs bookmark list while it has at least one star,
        // and removed once the last one is cleared.
        if (favorites.size() > 0) {
            QuranPrefs.addQuranicDuaBookmark(duaId);
        } else {
            QuranPrefs.removeQuranicDuaBookmark(duaId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the settings screen started in onOptionsItemSelected; the result code
        // is not checked.
        if (requestCode == 1) {
            ApplicationMain.setArabicTextSize(QuranPrefs.getFontSize());
            reloadAdapter();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dua_detail);
        loadAds(findViewById(R.id.bottom));
        dbHelper = new QuranicSqliteHelper(this);
        nextView = findViewById(R.id.next);
        previousView = findViewById(R.id.previous);
        totalView = findViewById(R.id.total);
        toolbar = findViewById(R.id.my_detail_action_bar);
        referenceView = findViewById(R.id.txtReference_duaDetail);
        actionBarTitle = findViewById(R.id.dua_detail_autofit_actionbar_title);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle extras = getIntent().getExtras();
        // The extras must be present, and "dua_index" must hold an integer string, or parseInt
        // throws.
        duaId = extras.getString("dua_id");
        adapterIndex = extras.getInt("adapterIndex");
        duaIndex = Integer.parseInt(extras.getString("dua_index"));
        // The intent's number is one-based; for example, "5" gives index 4.
        currentIndex = duaIndex - 1;
        duaTitle = extras.getString("dua_title");
        bookmarksMode = getIntent().getBooleanExtra("BOOKMARKS", false);
        if (bookmarksMode) {
            // In bookmarks mode the saved position replaces the one derived from the intent.
            currentIndex = QuranPrefs.getLastQuranicNameBookmark();
        }

        referenceView.setText(duaId);
        actionBarTitle.setText(duaTitle);

        setTitle("");

        surahNumberView = findViewById(R.id.surahNum);
        surahNumberView.setText(UiUtils.formatLocalizedNumber(duaIndex, this));
        duas = dbHelper.loadDuas(duaId);
        loadFavorites();
        if (bookmarksMode) {
            keepFavoritesOnly();
            Set<String> ids = QuranPrefs.getQuranicDuaBookmarks();
            navigationList = dbHelper.loadNamesByIds(ids);
            // The saved index counts in the list that was tapped, which may still hold names whose
            // favorites have all been removed since, so the name's place in this list is taken.
            currentIndex = Math.min(currentIndex, navigationList.size() - 1);
            for (int i = 0; i < navigationList.size(); i++) {
                if (navigationList.get(i).id.equals(duaId)) {
                    currentIndex = i;
                }
            }
        } else {
            navigationList = dbHelper.loadNames();
        }
        // The adapter gets the favorites-only list in bookmarks mode, because keepFavoritesOnly
        // ran above.
        adapter = new QuranicDuaAdapter(bookmarksMode, favorites, duaId, duas, this, duaTitle, "-1");
        recyclerView = findViewById(R.id.reciterListView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.scheduleLayoutAnimation();

        zoomLayout = (DiscreteZoomFrameLayout) findViewById(R.id.zoom);
        // The zoom frame takes its reference value and zoom callbacks from helper objects that get
        // this activity.
        zoomLayout.setReferenceValueProvider(new ZoomReferenceProvider(this));
        zoomLayout.setZoomListener(new ZoomListener(this));
        bindNavigationListeners();
        // Runs last, because it needs navigationList, currentIndex and the bound views.
        updateNavigation();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detail_font_size, menu);
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        // The search action view is wired to this activity's searchable configuration, and typed
        // queries go to QueryListener.
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new QueryListener(this));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings item is handled here; every other item, including Up, goes to the
        // superclass.
        if (item.getItemId() != R.id.settings) {
            return super.onOptionsItemSelected(item);
        }
        startActivityForResult(new Intent(this, SettingsActivity.class), 1);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Always returning true keeps the menu shown without changes.
        return true;
    }
}
