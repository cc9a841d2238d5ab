/*
 * Lists Rabbana dua categories from RabbanaSqliteHelper in a fast-scrolling RecyclerView, with a
 * toggle between all categories and bookmarked ones, following the same flow as the Hisnul list.
 * Bookmarks are string keys passed to getCategoriesFor, a category is opened by its number, and
 * the saved scroll index comes from the Rabbana entries in QuranPrefs. When a detail screen
 * returns with request code 1, the adapter for the current tab is refreshed but the scroll
 * position is not restored.
 */
package rooh.apps.naaz.com.offline.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import com.futuremind.recyclerviewfastscroll.FastScroller;

import java.util.List;
import java.util.Set;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.UiUtils;
import rooh.apps.naaz.com.offline.duarabbana.CategoryAdapter;
import rooh.apps.naaz.com.offline.duarabbana.RabbanaDuaDetailActivity;
import rooh.apps.naaz.com.offline.duarabbana.RabbanaSqliteHelper;

public class RabbanaListFragment extends BaseFragment {

    RecyclerView recyclerView;
    CategoryAdapter normalAdapter;
    CategoryAdapter bookmarksAdapter;
    View noItemsView;
    RabbanaSqliteHelper sqliteHelper;
    /**
     * 0 for all categories, 1 for bookmarks.
     */
    int selectedTab;


    private RelativeLayout mainLayout;

    private ToggleSwitch toggleSwitch;

    static {
        // Set once when the class loads; the AppCompat vector flag applies to the whole process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches the request code openDua uses.
        if (requestCode == 1) {
            if (selectedTab==0) {
                normalAdapter.notifyDataSetChanged();
            } else {
                bookmarksAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.activity_dua_group, container, false);

        // Created before loadDuas, which reads the categories through it.
        sqliteHelper = new RabbanaSqliteHelper(activity);
        mainLayout = view.findViewById(R.id.layout_main);
        recyclerView = view.findViewById(R.id.recycler_dua);
        loadDuas();
        noItemsView = view.findViewById(R.id.noItems);
        toggleSwitch = (ToggleSwitch) view.findViewById(R.id.switch1);

        toggleSwitch.setOnToggleSwitchChangeListener(new RabbanaTabListener(this));
        // The new toggle shows All, so a tab shown again starts on All as well.
        selectedTab = 0;

        final FastScroller fastScroller = (FastScroller) view.findViewById(R.id.fastscroll);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new
                LinearLayoutManager(activity);


        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(normalAdapter);
        fastScroller.setRecyclerView(recyclerView);

        // Restores the last saved Rabbana index after the adapter is set.
        mLayoutManager
                .scrollToPosition(QuranPrefs.getLastRabbanaName());

        activity.setToolbarTitleRes(R.string.rabbana);

        return view;
    }

    /**
     * Rebuilds bookmarksAdapter from the bookmark keys in QuranPrefs, passing true as the first
     * argument where loadDuas passes false.
     */
    final void loadBookmarks() {

        Set<String> bookmarks = QuranPrefs.getRabbanaDuaBookmarks();
        List<CategoryAdapter.Category> groups = sqliteHelper.getCategoriesFor(bookmarks);
        bookmarksAdapter = new CategoryAdapter(true, this, activity, groups, 0);
    }

    final void loadDuas() {
        List<CategoryAdapter.Category> categories = sqliteHelper.getCategories();
        normalAdapter = new CategoryAdapter(false, this, activity, categories, 0);
    }

    public void applyBackgroundColor(float progressPercent) {
        // Does nothing until onCreateView has found the layout.
        if (mainLayout != null) {
            mainLayout.setBackgroundColor(UiUtils.alphaToColor(progressPercent));
        }
    }

    /**
     * Sends the category number, its English name and the bookmarks flag, and starts with code 1,
     * the value onActivityResult checks.
     */
    public void openDua(CategoryAdapter.Category group, boolean bookmarks) {
        Intent i = new Intent(activity.getApplicationContext(), RabbanaDuaDetailActivity.class);
        final ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity);
        i.putExtra("dua_id", group.number);
        i.putExtra("BOOKMARKS", bookmarks);
        i.putExtra("dua_title", group.englishName);
        activity.startActivityForResult(i, 1, compat.toBundle());
    }

    /**
     * Connects the SearchView to the activity's searchable info and sends queries to
     * RabbanaSearchListener.
     */
    public void setupSearch(MenuItem searchMenuItem) {
        SearchManager searchManager = (SearchManager) activity.getSystemService(
                Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(activity.getComponentName()));
        searchView.setOnQueryTextListener(new RabbanaSearchListener(this));
    }

    /**
     * Returns false when back is used to leave the bookmarks tab for all categories, and true when
     * the caller should handle back normally.
     */
    public boolean handleBackPressed() {
        if (selectedTab == 1) {
            if (normalAdapter == null) {
                loadDuas();
            }
            recyclerView.setAdapter(normalAdapter);
            try {
                recyclerView.getLayoutManager()
                        .scrollToPosition(QuranPrefs.getLastRabbanaName());
            } catch (Exception ex) {
                // A failed restore is only logged, and the list stays where it was.
                ex.printStackTrace();
            }
            normalAdapter.notifyDataSetChanged();
            // Puts the toggle back on All to match the list now shown.
            toggleSwitch.setCheckedTogglePosition(0);
            return false;
        } else {
            return true;
        }
    }

}
