/*
 * Shows the Hisnul dua groups from DuaSqliteHelper in a fast-scrolling RecyclerView, with a toggle
 * that switches between all groups and bookmarked ones. onCreateView builds the helper, loads the
 * all-groups adapter and restores the saved scroll index. The toggle and search listeners receive
 * this fragment. Opening a group starts DuaDetailActivity with request code 1; a result with that
 * code refreshes the adapter that selectedTab selects and scrolls back to the saved index.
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
import rooh.apps.naaz.com.offline.dua.DuaDetailActivity;
import rooh.apps.naaz.com.offline.duare.DuaGroupAdapter;
import rooh.apps.naaz.com.offline.duare.DuaSqliteHelper;

public class DuaListFragment extends BaseFragment {

    RecyclerView recyclerView;
    DuaGroupAdapter normalAdapter;
    DuaGroupAdapter bookmarksAdapter;
    View noItemsView;
    DuaSqliteHelper sqliteHelper;
    /**
     * 0 for the all-groups list, 1 for bookmarks; onActivityResult and handleBackPressed branch on
     * it.
     */
    int selectedTab;


    private RelativeLayout mainLayout;

    private ToggleSwitch toggleSwitch;

    static {
        // Runs once when the class loads and turns on AppCompat's process-wide flag for vector
        // drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1 is the request code openDua uses when starting the detail screen; other results are
        // ignored.
        if (requestCode == 1) {
            if (selectedTab==0) {
                normalAdapter.notifyDataSetChanged();
                // Any exception here, such as from a missing layout manager, is dropped and the
                // list keeps its current position.
                try {
                    recyclerView.getLayoutManager()
                            .scrollToPosition(QuranPrefs.getLastDuaName());
                } catch (Exception ex) {
                    // restoring the list position is best effort
                }
            } else {
                bookmarksAdapter.notifyDataSetChanged();
                try {
                    recyclerView.getLayoutManager()
                            .scrollToPosition(QuranPrefs.getLastDuaNameBookmark());
                } catch (Exception ex) {
                    // restoring the list position is best effort
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.activity_dua_group, container, false);

        // The helper must exist before loadDuas, which queries it for the groups.
        sqliteHelper = new DuaSqliteHelper(activity);
        mainLayout = view.findViewById(R.id.layout_main);
        recyclerView = view.findViewById(R.id.recycler_dua);
        loadDuas();
        noItemsView = view.findViewById(R.id.noItems);
        toggleSwitch = (ToggleSwitch) view.findViewById(R.id.switch1);

        toggleSwitch.setOnToggleSwitchChangeListener(new HisnulTabListener(this));
        // The new toggle shows All, so a tab shown again starts on All as well.
        selectedTab = 0;

        final FastScroller fastScroller = (FastScroller) view.findViewById(R.id.fastscroll);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new
                LinearLayoutManager(activity);


        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The all-groups adapter is shown first, matching selectedTab 0, and the fast scroller is
        // attached once the RecyclerView has its layout manager and adapter.
        recyclerView.setAdapter(normalAdapter);
        fastScroller.setRecyclerView(recyclerView);

        mLayoutManager
                .scrollToPosition(QuranPrefs.getLastDuaName());

        activity.setToolbarTitleRes(R.string.hisnul);

        return view;
    }

    /**
     * Builds a new bookmarks adapter from the group ids stored in QuranPrefs; the first argument
     * is true here and false in loadDuas.
     */
    final void loadBookmarks() {

        Set<Integer> duaBookmarks = QuranPrefs.getDuaBookmarks();
        List<DuaGroupAdapter.BookGroup> groups = sqliteHelper.getGroupsByIds(duaBookmarks);
        bookmarksAdapter = new DuaGroupAdapter(true, this, activity, groups, 0);
    }

    /**
     * Replaces normalAdapter with one over every group the helper returns; callers set it on the
     * RecyclerView themselves.
     */
    final void loadDuas() {


        List<DuaGroupAdapter.BookGroup> groups = sqliteHelper.getBooks();
        normalAdapter = new DuaGroupAdapter(false, this, activity, groups, 0);

    }

    public void applyBackgroundColor(float progressPercent) {
        // The layout is found only in onCreateView, so calls made before then do nothing.
        if (mainLayout != null) {
            mainLayout.setBackgroundColor(UiUtils.alphaToColor(progressPercent));
        }
    }

    /**
     * Extras carry the group id, its English name and whether it was opened from bookmarks; code 1
     * is the value onActivityResult checks.
     */
    public void openDua(DuaGroupAdapter.BookGroup group, boolean bookmarks) {
        Intent i = new Intent(activity.getApplicationContext(), DuaDetailActivity.class);
        final ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity);
        i.putExtra("dua_id", group.id);
        i.putExtra("BOOKMARKS", bookmarks);
        i.putExtra("dua_title", group.nameEn);
        activity.startActivityForResult(i, 1, compat.toBundle());
    }

    /**
     * Links the menu's SearchView to the hosting activity's searchable configuration and sends
     * queries to HisnulSearchListener with this fragment.
     */
    public void setupSearch(MenuItem searchMenuItem) {
        SearchManager searchManager = (SearchManager) activity.getSystemService(
                Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(activity.getComponentName()));
        searchView.setOnQueryTextListener(new HisnulSearchListener(this));
    }

    /**
     * Returns false when it handles back itself by going from the bookmarks tab to the all-groups
     * list, and true when the caller may go on with normal back handling.
     */
    public boolean handleBackPressed() {
        if (selectedTab == 1) {
            if (normalAdapter == null) {
                loadDuas();
            }

            recyclerView.setAdapter(normalAdapter);
            try {
                recyclerView.getLayoutManager()
                        .scrollToPosition(QuranPrefs.getLastDuaName());
            } catch (Exception ex) {
                // restoring the list position is best effort
            }

            normalAdapter.notifyDataSetChanged();
            // Moves the toggle back to All so the control matches the list now shown.
            toggleSwitch.setCheckedTogglePosition(0);
            return false;
        } else {
            return true;
        }
    }

}
