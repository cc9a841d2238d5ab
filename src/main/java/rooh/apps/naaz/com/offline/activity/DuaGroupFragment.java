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
import rooh.apps.naaz.com.offline.duarabbana.DuaListAdapter;
import rooh.apps.naaz.com.offline.duarabbana.QuranicDuaDetailActivity;
import rooh.apps.naaz.com.offline.duarabbana.QuranicSqliteHelper;

/**
 * Quranic dua groups with a toggle between all groups (tab 0) and groups holding bookmarked duas
 * (tab 1). selectedTab picks the adapter used by search, refresh and back handling.
 */
public class DuaGroupFragment extends BaseFragment {

    RecyclerView recyclerView;
    DuaListAdapter normalAdapter;
    DuaListAdapter bookmarksAdapter;
    View noItemsView;
    QuranicSqliteHelper sqliteHelper;
    int selectedTab;

    private RelativeLayout mainLayout;

    private ToggleSwitch toggleSwitch;

    /**
     * Request code 1 is the one openDuaDetail passes: the current tab's adapter is refreshed so the
     * selection follows the last opened group.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (selectedTab == 0) {
                normalAdapter.notifyDataSetChanged();
                recyclerView.getLayoutManager().scrollToPosition(QuranPrefs.getLastQuranicName());
            } else {
                bookmarksAdapter.notifyDataSetChanged();
                recyclerView.getLayoutManager().scrollToPosition(QuranPrefs.getLastQuranicNameBookmark());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.activity_dua_group, container, false);

        sqliteHelper = new QuranicSqliteHelper(activity);
        mainLayout = view.findViewById(R.id.layout_main);
        recyclerView = view.findViewById(R.id.recycler_dua);
        loadDuas();
        noItemsView = view.findViewById(R.id.noItems);
        toggleSwitch = (ToggleSwitch) view.findViewById(R.id.switch1);
        toggleSwitch.setOnToggleSwitchChangeListener(new DuaGroupTabListener(this));
        // The new toggle shows All, so a tab shown again starts on All as well.
        selectedTab = 0;

        FastScroller fastScroller = (FastScroller) view.findViewById(R.id.fastscroll);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(normalAdapter);
        fastScroller.setRecyclerView(recyclerView);
        layoutManager.scrollToPosition(QuranPrefs.getLastQuranicName());

        activity.setToolbarTitleRes(R.string.quranic);

        return view;
    }

    /**
     * Bookmarked groups are stored by their id as strings.
     */
    final void loadBookmarks() {
        Set<String> bookmarks = QuranPrefs.getQuranicDuaBookmarks();
        List<DuaListAdapter.DuaItem> groups = sqliteHelper.loadNamesByIds(bookmarks);
        bookmarksAdapter = new DuaListAdapter(true, this, activity, groups, 0);
    }

    final void loadDuas() {
        List<DuaListAdapter.DuaItem> groups = sqliteHelper.loadNames();
        normalAdapter = new DuaListAdapter(false, this, activity, groups, 0);
    }

    public void setBackgroundFade(float progressPercent) {
        if (mainLayout != null) {
            mainLayout.setBackgroundColor(UiUtils.alphaToColor(progressPercent));
        }
    }

    /**
     * Opens one group's duas. The detail screen reads the group id, its 1-based number, title and
     * the row position; request code 1 is the one onActivityResult checks.
     */
    public void openDuaDetail(DuaListAdapter.DuaItem item, boolean bookmarks, int position) {
        Intent i = new Intent(activity.getApplicationContext(), QuranicDuaDetailActivity.class);
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity);
        i.putExtra("dua_id", item.id);
        i.putExtra("dua_index", item.number);
        i.putExtra("dua_title", item.english);
        i.putExtra("adapterIndex", position);
        i.putExtra("BOOKMARKS", bookmarks);
        activity.startActivityForResult(i, 1, compat.toBundle());
    }

    public void setupSearch(MenuItem searchMenuItem) {
        SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));
        searchView.setOnQueryTextListener(new DuaGroupSearchListener(this));
    }

    /**
     * On tab 1, switches back to the full list and returns false. Otherwise returns true.
     */
    public boolean handleBack() {
        if (selectedTab == 1) {
            recyclerView.setAdapter(normalAdapter);
            recyclerView.getLayoutManager().scrollToPosition(QuranPrefs.getLastQuranicName());
            normalAdapter.notifyDataSetChanged();
            toggleSwitch.setCheckedTogglePosition(0);
            return false;
        }
        return true;
    }
}
