/*
 * Lists either all surahs or only the bookmarked ones in a RecyclerView, switched by a toggle
 * (filterMode 0 for all, 1 for bookmarks). Both lists are built on AsyncTask background threads
 * and stored in adapter fields. The main-thread post-execute steps attach those adapters to the
 * list and scroll to the last-read position. While resumed, the fragment subscribes to sticky
 * playback events on the EventBus. When the foreground player service is running, it records the
 * playing surah as last read. restoreAdapter switches from the bookmark list back to the full
 * list.
 */
package rooh.apps.naaz.com.offline.activity;

import android.app.ActivityManager;
import android.app.SearchManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import com.futuremind.recyclerviewfastscroll.FastScroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import naaz.apps.quran.surah.islam.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rooh.apps.naaz.com.offline.ApplicationMain;
import rooh.apps.naaz.com.offline.BookmarkStore;
import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.UiUtils;
import rooh.apps.naaz.com.offline.adapter.AllSurahsAdapter;
import rooh.apps.naaz.com.offline.adapter.BookmarkedSurahsAdapter;
import rooh.apps.naaz.com.offline.dialog.SweetAlertDialog;
import rooh.apps.naaz.com.offline.mediaplayer.ForegroundService;
import rooh.apps.naaz.com.offline.mediaplayer.PlaybackStateEvent;
import rooh.apps.naaz.com.offline.quran.SurahRepository;
import rooh.apps.naaz.com.offline.surahs.detail.SurahDetail;

public class SurahFragment extends BaseFragment {

    /**
     * Static, so it is shared by all instances; onResume clears it.
     */
    public static boolean reloadPending = false;
    AllSurahsAdapter surahAdapter;
    BookmarkedSurahsAdapter sortedAdapter;
    RecyclerView surahList;
    View rootView;
    /**
     * 0 shows all surahs and 1 shows bookmarks. reloadList, restoreAdapter and the bookmark task's
     * empty-view check all read it.
     */
    int filterMode = 0;
    View emptyView;
    private FastScroller fastScroller;
    private RelativeLayout mainLayout;
    private ToggleSwitch toggleSwitch;

    @Override
    public void onPause() {
        // Pairs with the register call in onResume, so events arrive only while the fragment is
        // resumed.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getIsPlayingResponse(PlaybackStateEvent stateEvent) {
        // Acts only on state 2, and only while ForegroundService is running. A sticky event left
        // over after the service stops therefore does not change the last-read position.
        if (isServiceRunning()) {
            if (stateEvent.state == 2) {
                // stateEvent.surah is 1-based text and is stored 0-based, e.g. "5" becomes 4. Non-numeric
                // text throws NumberFormatException.
                QuranPrefs.setLastSurahName(Integer.parseInt(stateEvent.surah) - 1);
            }
        }
    }

    @Override
    public void onResume() {
        // Registering delivers the latest sticky PlaybackStateEvent right away, on the main
        // thread.
        EventBus.getDefault().register(this);
        reloadPending = false;
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        ApplicationMain.showLastReadIcon = true;
        Runtime.getRuntime().gc();
        super.onCreateView(inflater, parent, savedInstanceState);


        rootView = inflater.inflate(R.layout.fragment_surah, parent, false);

        mainLayout = rootView.findViewById(R.id.layout_main);
        toggleSwitch = (ToggleSwitch) rootView.findViewById(R.id.switch1);
        toggleSwitch.setOnToggleSwitchChangeListener(new TabSelectListener(this));
        // The new toggle shows All, so a tab shown again starts on All as well.
        filterMode = 0;

        emptyView = rootView.findViewById(R.id.noItems);
        fastScroller = (FastScroller) rootView.findViewById(R.id.fastscroll);
        surahList = rootView.findViewById(R.id.recycler_surah_view);
        surahList.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        surahList.setLayoutManager(mLayoutManager);
        surahList.setItemAnimator(new DefaultItemAnimator());

       // The adapter is built off the main thread, so the list stays empty until onPostExecute
       // attaches it.
       new LoadSurahsTask().execute();
        activity.setToolbarTitleRes(R.string.home_title);
        return rootView;

    }

    private ArrayList<SurahDetail> loadSurahs() {
        SurahRepository rep = new SurahRepository(activity);
        return rep.getSuraList();
    }

    /**
     * Matches running services by class name against ForegroundService; returns false if the
     * system service is unavailable.
     */
    private boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (ForegroundService.class.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * In bookmark mode the reload shows a progress dialog and attaches the new adapter. Otherwise
     * it only rebuilds sortedAdapter and updates the empty view, leaving the full list on screen.
     */
    public void reloadList() {
        if (filterMode == 1) {
            new LoadSortedSurahsTask(true).execute();
        } else {
            new LoadSortedSurahsTask(false).execute();

        }

    }

    /**
     * Does nothing until onCreateView has found the main layout.
     */
    public void setBackgroundShade(float backgroundAlpha) {
        if (mainLayout != null) {
            int backgroundColor = UiUtils.alphaToColor(backgroundAlpha);
            mainLayout.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * Returns false when it switched from bookmark mode back to the full list, and true when
     * nothing was done. It reuses surahAdapter if it exists and otherwise loads it again. The
     * toggle is set to position 0 to match the list shown.
     */
    public boolean restoreAdapter() {
        boolean backHandled = true;
        if (filterMode == 1) {
            backHandled = false;
            if (surahAdapter == null) {
                new LoadSurahsTask().execute();
            } else {
                surahList.setAdapter(surahAdapter);
                try {
                    surahList.getLayoutManager().scrollToPosition(QuranPrefs.getLastSurahName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                surahAdapter.notifyDataSetChanged();
            }
            toggleSwitch.setCheckedTogglePosition(0);
        }
        return backHandled;
    }

    /**
     * The SearchView must be the menu item's action view. Query text changes go to a listener that
     * holds this fragment.
     */
    public void setupSearch(MenuItem searchItem) {
        SearchManager searchManager =
                (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView =
                (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(activity.getComponentName()));

        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchTextListener(this));

    }

    class LoadSurahsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Stops early if the fragment has no activity. If activity becomes null during
            // loading, it is fetched again from getActivity() before the adapter is built.
            if (activity == null) {
                return null;
            }
            ArrayList<SurahDetail> list = loadSurahs();
            if (activity == null) {
                activity = (MainActivity) getActivity();
            }
            // Assigned on the background thread and read later in onPostExecute on the main
            // thread.
            surahAdapter = new AllSurahsAdapter(list, activity);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                surahList.setAdapter(surahAdapter);
                fastScroller.setRecyclerView(surahList);
                surahList.scheduleLayoutAnimation();
                // The last-read index is stored 0-based to match adapter positions. Failures here
                // are only printed, leaving the list as it is.
                surahList.getLayoutManager().scrollToPosition(QuranPrefs.getLastSurahName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }
    }

    class LoadSortedSurahsTask extends AsyncTask<Void, Void, Void> {
        /**
         * Null unless showProgress is true; the dismiss call in onPostExecute is wrapped in try
         * for that case.
         */
        private SweetAlertDialog progressDialog;
        private boolean showProgress;

        public LoadSortedSurahsTask(boolean showProgress) {
            super();
            this.showProgress = showProgress;
        }

        @Override
        protected void onPreExecute() {
            // Showing progress dialog
            try {
                if (showProgress) {
                    progressDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
                    progressDialog.setTitleText(activity.getString(R.string.please_wait));
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                }
            } catch (Exception e) {

            }
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            if (activity == null) {
                return null;
            }
            // Bookmarks are stored as titles and looked up in a map keyed by the same strings. A
            // title with no match adds null to the list.
            Map<String, SurahDetail> allSurahsMap = (new SurahRepository(activity)).getSuraMap();
            List<String> bookmarks = BookmarkStore.getBookmarkedNames(activity);
            // Built in stored bookmark order, then sorted by surah number.
            ArrayList<SurahDetail> sorted = new ArrayList<SurahDetail>(bookmarks.size());
            for (String bookmarkTitle : bookmarks) {
                SurahDetail sd = allSurahsMap.get(bookmarkTitle);
                sorted.add(sd);
            }

            Collections.sort(sorted, new SurahIdComparator(this));
            sortedAdapter = new BookmarkedSurahsAdapter(sorted, activity);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // The empty view appears only in bookmark mode with zero bookmarks, e.g.
                // filterMode 1 and count 0. In all-surah mode it is always hidden.
                if (filterMode == 1 && sortedAdapter.getSurahCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                // Only the progress run, which is the bookmark mode, swaps the list's adapter. Its
                // scroll uses a separate stored position for the bookmark list.
                if (showProgress) {
                    surahList.setAdapter(sortedAdapter);
                    fastScroller.setRecyclerView(surahList);
                    sortedAdapter.notifyDataSetChanged();

                    surahList.scheduleLayoutAnimation();
                    surahList.getLayoutManager().scrollToPosition(QuranPrefs.getLastSurahNameBookmark());

                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
            super.onPostExecute(result);
        }
    }

}
