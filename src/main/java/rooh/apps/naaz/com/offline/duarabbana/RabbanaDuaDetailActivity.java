/*
 * Shows the duas of one category, lets the user step to the next or previous category, and keeps
 * favourites per category as JSON in SharedPreferences. onCreate reads the dua_id and dua_title
 * extras and loads that category's duas from RabbanaSqliteHelper. It then loads favourites, cuts
 * the list to favourites in bookmarks mode, picks either all categories or only bookmarked ones,
 * binds a RabbanaDuaAdapter and labels the navigation. duaTitle, currentIndex and the favourites
 * set are the shared state that loadCategory, updateNavigation and the favourites methods read.
 * Returning from settings rebuilds the adapter with the saved font size.
 */
package rooh.apps.naaz.com.offline.duarabbana;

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

public class RabbanaDuaDetailActivity extends BaseAdActivity {

	private TextView nextButton;
	private TextView previousButton;
	private TextView totalView;
	private TextView referenceView;
	private TextView surahNumView;
	private TextView titleView;
	private Toolbar toolbar;
	private RecyclerView duaList;
	private DiscreteZoomFrameLayout zoomLayout;
	private final NumberFormat numberFormat = NumberFormat.getInstance();

	String duaId;
	String duaTitle;
	int duaNumber;
	/**
	 * 0-based index into categories; it drives the navigation labels and is saved as the last
	 * position.
	 */
	int currentIndex;
	List<CategoryAdapter.Category> categories;
	private boolean bookmarksOnly;
	public RabbanaDuaAdapter detailAdapter;
	/**
	 * Positions, counted from 1 within the category, that are favourites. loadFavourites clears
	 * and refills this same object, and each adapter is given it, so they share one set.
	 */
	public Set<Integer> favourites = new HashSet<>();
	private List<RabbanaSqliteHelper.Dua> duas;
	private RabbanaSqliteHelper database;

	/**
	 * Keeps only duas whose position number (counted from 1 within the category) is in
	 * favourites. Favourites are saved per category title, so they must be loaded for duaTitle
	 * before this runs.
	 */
	private void filterFavourites() {
		List<RabbanaSqliteHelper.Dua> filteredList = new ArrayList<>();
		for (RabbanaSqliteHelper.Dua dua : duas) {
			if (favourites.contains(dua.position))
				filteredList.add(dua);
		}
		duas = filteredList;
	}

	private void setListeners() {
		nextButton.setOnClickListener(new RabbanaNextClickListener(this));
		previousButton.setOnClickListener(new RabbanaPreviousClickListener(this));
	}

	/**
	 * Used after settings: reloads favourites for the current category and rebinds the current
	 * duas with a new adapter so the new text size applies.
	 */
	private void reloadAdapter() {
		ApplicationMain.setArabicTextSize(QuranPrefs.getFontSize());
		loadFavourites();
		detailAdapter = new RabbanaDuaAdapter(bookmarksOnly, favourites, duaId, duas, this, duaTitle,"-1");
		duaList.setAdapter(detailAdapter);
		detailAdapter.notifyDataSetChanged();
	}

	final void updateNavigation() {
		// Each neighbour button shows the number mapped in CategoryAdapter.categoryIds to the
		// category it leads to; the end checks below may then replace a label with --.
		if (currentIndex < (categories.size() - 1)) {


			nextButton.setText(UiUtils.formatLocalizedNumber(
					CategoryAdapter.categoryIds.get(categories.get(currentIndex + 1).englishName), this));



		}
		if (currentIndex > 0) {
			previousButton.setText(UiUtils.formatLocalizedNumber(
					CategoryAdapter.categoryIds.get(categories.get(currentIndex - 1).englishName), this));


		}


		// Both are enabled first so a button disabled at one end comes back once the index moves
		// off it.
		UiUtils.enableView(nextButton, this);
		UiUtils.enableView(previousButton, this);
		// With 5 categories, index 0 disables previous and enables next, index 4 disables next,
		// and indexes 1 to 3 leave both enabled. A single category disables both.
		if (currentIndex == 0) {
			UiUtils.disableView(previousButton, this);
			previousButton.setText( "--");
			if (categories.size() == 1) {
				UiUtils.disableView(nextButton, this);
				nextButton.setText( "--");
			} else {
				UiUtils.enableView(nextButton, this);
			}
		} else if (currentIndex == categories.size() - 1) {
			UiUtils.disableView(nextButton, this);
			nextButton.setText( "--");


			UiUtils.enableView(previousButton ,this);

		}

		// Bookmarks mode counts within the bookmarked list, so index 2 of 4 shows 3 / 4; otherwise
		// the count is duaId, which must parse as an int.
		if (bookmarksOnly) {
			QuranPrefs.setLastRabbanaNameBookmark(currentIndex);
			totalView.setText(numberFormat.format(currentIndex + 1) + " / "
					+ numberFormat.format(categories.size()));
		} else {
			QuranPrefs.setLastRabbanaDuaName(currentIndex);
			totalView.setText(numberFormat.format(Integer.parseInt(this.duaId)) + " / "
					+ numberFormat.format(categories.size()));
		}
	}

	/**
	 * Reads duaTitle, so it must already name the category to show. Its favourites are loaded in
	 * both modes.
	 */
	@SuppressWarnings("unchecked")
	final void loadCategory() {

		this.duas = this.database.getDuasByCategory(duaTitle);
		loadFavourites();
		if (bookmarksOnly) {
			filterFavourites();
		}



		surahNumView.setText(UiUtils.formatLocalizedNumber(
				CategoryAdapter.categoryIds.get(this.duaTitle), this));
		titleView.setText(this.duaTitle);
		detailAdapter = new RabbanaDuaAdapter(bookmarksOnly, favourites, duaId, duas, this, duaTitle,"-1");
		duaList.setAdapter(detailAdapter);
		detailAdapter.notifyDataSetChanged();
		// Replays the list's layout animation for the newly loaded category.
		duaList.scheduleLayoutAnimation();

	}

	public void loadFavourites() {
		this.favourites.clear();
		SharedPreferences preferences = getSharedPreferences("rabbana_en", MODE_PRIVATE);
		int size = preferences.getInt("Count", 0);
		// Count marks a list in the older layout: each fav2_i value, defaulting to i, plus 1
		// becomes a 1-based position, so Count 2 with fav2_0 = 4 and fav2_1 absent gives 5 and 2.
		// saveFavourites then stores them under the category open at that moment.
		if (size != 0) {
			for (int i = 0; i < size; i++) {
				this.favourites.add(preferences.getInt("fav2_" + i, i) + 1);
			}
			saveFavourites();
			// Moved once: the count is dropped so later loads keep what is saved per category.
			preferences.edit().remove("Count").apply();
		}
		// A missing key falls back to [], which adds nothing, so a category with no saved entry
		// has no favourites.
		this.favourites.addAll(new Gson().<HashSet<Integer>>fromJson(preferences.getString(this.duaTitle, "[]"),
				new IntegerSetTypeToken(this).getType()));
	}

	/**
	 * Also records in QuranPrefs whether this category has any favourite; that set of titles is
	 * what bookmarks mode asks the database for.
	 */
	public void saveFavourites() {
		SharedPreferences.Editor edit = getSharedPreferences("rabbana_en", MODE_PRIVATE).edit();
		edit.putString(this.duaTitle, new Gson().toJson(this.favourites));
		edit.apply();
		if (this.favourites.size() > 0) {
			QuranPrefs.addRabbanaDuaBookmark(this.duaTitle);
		} else {
			QuranPrefs.removeRabbanaDuaBookmark(this.duaTitle);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 1 is the settings request started in onOptionsItemSelected; the adapter is rebuilt
		// whatever the result code.
		if (requestCode == 1) {
			ApplicationMain.setArabicTextSize(QuranPrefs.getFontSize());
			reloadAdapter();
		}
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dua_detail);
		loadAds(findViewById(R.id.bottom));

		database = new RabbanaSqliteHelper(this);
		nextButton = findViewById(R.id.next);
		previousButton = findViewById(R.id.previous);
		totalView = findViewById(R.id.total);
		toolbar = findViewById(R.id.my_detail_action_bar);
		referenceView = findViewById(R.id.txtReference_duaDetail);
		titleView = findViewById(R.id.dua_detail_autofit_actionbar_title);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Bundle args = getIntent().getExtras();
		// The extras are required and dua_id must parse as an int; dua_id 3 gives index 2.
		duaId = args.getString("dua_id");
		duaNumber = Integer.parseInt(duaId);
		currentIndex = duaNumber - 1;
		duaTitle = args.getString("dua_title");
		bookmarksOnly = getIntent().getBooleanExtra("BOOKMARKS", false);

		referenceView.setText(String.valueOf(duaId));
		titleView.setText(duaTitle);
		setTitle("");
		surahNumView = findViewById(R.id.surahNum);
		surahNumView.setText(UiUtils.formatLocalizedNumber(
				CategoryAdapter.categoryIds.get(this.duaTitle), this));

		this.duas = this.database.getDuasByCategory(this.duaTitle);

		loadFavourites();
		if (bookmarksOnly) {
			filterFavourites();
			Set<String> bookmarks = QuranPrefs.getRabbanaDuaBookmarks();
			categories = this.database.getCategoriesFor(bookmarks);
			// The number counts in the list that was tapped, which may still hold categories whose
			// favourites have all been removed since, so the category's place in this list is taken.
			currentIndex = Math.min(currentIndex, categories.size() - 1);
			// If no bookmarked category is left, size is 0 and the index becomes -1;
			// updateNavigation then takes the last-category branch and disables next.
			for (int i = 0; i < categories.size(); i++) {
				if (categories.get(i).englishName.equals(duaTitle)) {
					currentIndex = i;
				}
			}

		} else {
			categories = this.database.getCategories();
		}
		// Built before the list view is looked up, and attached once the layout manager is set.
		detailAdapter = new RabbanaDuaAdapter(bookmarksOnly, favourites, duaId, duas, this, duaTitle,"-1");

		duaList = findViewById(R.id.reciterListView);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		duaList.setLayoutManager(linearLayoutManager);
		duaList.setItemAnimator(new DefaultItemAnimator());
		duaList.setAdapter(detailAdapter);
		duaList.scheduleLayoutAnimation();

		zoomLayout = findViewById(R.id.zoom);
		zoomLayout.setReferenceValueProvider(new ZoomValueProvider(this));
		zoomLayout.setZoomListener(new ZoomChangeListener(this));

		setListeners();
		// Runs last because it needs categories, currentIndex and the bound views.
		updateNavigation();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_detail_font_size, menu);
		SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
		SearchView searchView =(SearchView) menu.findItem(R.id.search).getActionView();
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		searchView.setOnQueryTextListener(new SearchQueryListener(this));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only settings is handled here; other items, such as home-up, go to the superclass.
		if (item.getItemId() != R.id.settings) {
			return super.onOptionsItemSelected(item);
		}
		startActivityForResult(new Intent(this, SettingsActivity.class), 1);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Returning true keeps the menu shown.
		return true;
	}
}
