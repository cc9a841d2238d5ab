/*
 * Shows the list of names in a RecyclerView and plays a bundled recitation that moves the list
 * along with the audio. onCreateView sets up the list, then starts LoadNamesTask, which builds the
 * NameAdapter off the main thread and attaches it when done. togglePlayback flips the shared
 * paused flag and either calls startPlayback or stops the player. startPlayback creates the player
 * and posts a PlaybackTracker. The tracker compares the player position with the static timestamps
 * table to advance currentIndex until paused is set or the track ends.
 */
package rooh.apps.naaz.com.offline.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.futuremind.recyclerviewfastscroll.FastScroller;

import java.util.List;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.ApplicationMain;
import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.UiUtils;
import rooh.apps.naaz.com.offline.adapter.NameAdapter;
import rooh.apps.naaz.com.offline.dialog.SweetAlertDialog;
import rooh.apps.naaz.com.offline.names.Name;
import rooh.apps.naaz.com.offline.names.NameLoader;

public class NamesFragment extends BaseFragment {

    // start offset (ms) of each name in the recitation
    static int[] timestamps;
    /**
     * Static, so it is shared by every instance; it is set in onCreateView before LoadNamesTask
     * starts, because the adapter is built with it on the background thread.
     */
    static Typeface arabicTypeface;
    /**
     * Starts true so the first togglePlayback call starts playback; the tracker checks it on each
     * run and stops reposting once it is true.
     */
    public boolean paused = true;
    SharedPreferences prefs;
    View rootView;
    SearchView searchView;
    RecyclerView recyclerView;
    NameAdapter adapter;
    private FastScroller fastScroller;
    private RelativeLayout mainLayout;

    /**
     * Any exception from the activity call, including a null activity when the fragment is
     * detached, is swallowed so an icon update never breaks playback control.
     */
    private void setPlayIcon(int iconRes) {
        try {
            activity.setPlayIcon(iconRes);
        } catch (Exception e) {
        }
    }

    /**
     * The icon is chosen from the old state before the flag flips. For example, with paused true
     * the stop icon is shown, paused becomes false and startPlayback runs; with paused false the
     * play icon is shown, paused becomes true and the player is stopped.
     */
    public void togglePlayback() {
        if (!paused) {
            setPlayIcon(R.drawable.ic_play_arrow_black_24dp);
        } else {
            setPlayIcon(R.drawable.ic_stop_black_24dp);
        }
        paused = !paused;
        if (paused == false) {
            startPlayback();
        } else {
            // With no player yet (a stop before any start) the null access is caught here.
            try {
                player.stop();
            } catch (Exception e) {
            }
        }
        // The adapter is null until LoadNamesTask finishes, so this refresh may throw and is
        // ignored.
        try {
            adapter.notifyDataSetChanged();

        } catch (Exception ee) {
        }

    }

    /**
     * Always returns true, whether or not a player existed to stop.
     */
    public boolean stopPlayback() {
        try {
            player.stop();
            paused = true;
            setPlayIcon(R.drawable.ic_play_arrow_black_24dp);
        } catch (Exception e) {
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onPause() {
        try {


            // Pauses without releasing, so onResume can continue from the same position; a null
            // player is caught.
            player.pause();
        } catch (Exception ignored) {
        }
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_names_of_allah, container, false);
        mainLayout = rootView.findViewById(R.id.layout_main);
        fastScroller = (FastScroller) rootView.findViewById(R.id.fastscroll);
        recyclerView = rootView.findViewById(R.id.recycler_ayah_word_view);
        // The list shows a fixed set of names, so the view's size does not depend on item changes.
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager lLayout = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(lLayout);

        // Read before the load task starts, so the background adapter build sees the current font
        // setting.
        arabicTypeface = ResourcesCompat.getFont(activity, QuranPrefs.getFontResId());
        this.prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        LoadNamesTask asyncLoad = new LoadNamesTask(false);
        asyncLoad.execute();

        activity.setToolbarTitleRes(R.string.names_of_allah);

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // Resumes the player paused in onPause; before any playback the player is null and the
            // exception is swallowed.
            player.start();
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the handler's thread and reposts itself with zero delay, so it polls the player
     * position continuously. It stops once paused or at the end of the track.
     */
    private class PlaybackTracker implements Runnable {

        /**
         * Moves the index at most one step per call. Trace: with currentIndex 0 and newPos 12000,
         * 12000 is not below timestamps[1] (11040), so currentIndex becomes 1. On the next call
         * nextIndex is 2 and 12000 is below 13040, so the list scrolls to position 2 and
         * refreshes.
         */
        private void advanceIndex(int newPos) {

            // timestamps has 100 entries, so this stop keeps nextIndex at or below 99.
            if (currentIndex >= 99) {

                return;
            }

            final int nextIndex = currentIndex + 1;

            if (newPos < timestamps[nextIndex]) {

                recyclerView.getLayoutManager().scrollToPosition(nextIndex);
                adapter.notifyDataSetChanged();
            } else {

                currentIndex++;
            }
        }

        @Override
        public void run() {

            // Returning without reposting is what ends the polling loop.
            if (paused) return;

            // At the end of the track playback stops as the stop button stops it.
            if (player.getDuration() <= player.getCurrentPosition()) {
                // Because paused is false here, togglePlayback takes the stop branch: play icon,
                // paused set to true, player stopped. The early return means no repost.
                togglePlayback();
                return;
            }

            position = player.getCurrentPosition();

            // After timestamps[99] (159030 ms), the index no longer moves, but the loop keeps
            // reposting until paused or the end of the track.
            if (player.getCurrentPosition() < timestamps[99]) {

                advanceIndex(position);
            }

            // A delay of zero queues the next check at once on the same handler's thread.
            handler.postDelayed(this, 0);

        }
    }

    MediaPlayer player;
    int position;
    Handler handler;
    /**
     * Index of the name reached in the recitation, from 0 to 99; reset by startPlayback and
     * advanced only by PlaybackTracker.
     */
    public volatile int currentIndex;


    /**
     * Resets the index and position, builds the shared static offset table on first use, then
     * releases the previous player and creates and starts a new one.
     */
    protected void startPlayback() {

        // Resetting before the table and player are built means each start plays from the first
        // name.
        currentIndex = 0;
        position = 0;
        paused = false;

        // Static and filled only once, so later starts and other instances reuse the same table.
        if (timestamps == null) {

            timestamps = new int[100];

            timestamps[0] = 0;
            timestamps[1] = 11040;
            timestamps[2] = 13040;
            timestamps[3] = 14200;
            timestamps[4] = 16170;
            timestamps[5] = 18000;
            timestamps[6] = 19250;
            timestamps[7] = 20900;
            timestamps[8] = 22150;
            timestamps[9] = 24090;
            timestamps[10] = 25020;
            timestamps[11] = 28000;
            timestamps[12] = 29200;
            timestamps[13] = 31150;
            timestamps[14] = 33050;
            timestamps[15] = 34900;
            timestamps[16] = 36220;
            timestamps[17] = 38050;
            timestamps[18] = 39200;
            timestamps[19] = 41150;
            timestamps[20] = 43090;
            timestamps[21] = 44190;
            timestamps[22] = 46200;
            timestamps[23] = 48000;
            timestamps[24] = 50000;
            timestamps[25] = 51000;
            timestamps[26] = 52000;
            timestamps[27] = 54000;
            timestamps[28] = 55140;
            timestamps[29] = 56550;
            timestamps[30] = 57670;
            timestamps[31] = 59100;
            timestamps[32] = 60740;
            timestamps[33] = 61900;
            timestamps[34] = 63100;
            timestamps[35] = 64100;
            timestamps[36] = 65100;
            timestamps[37] = 67000;
            timestamps[38] = 68130;
            timestamps[39] = 70000;
            timestamps[40] = 71010;
            timestamps[41] = 72130;
            timestamps[42] = 73150;
            timestamps[43] = 75040;
            timestamps[44] = 76200;
            timestamps[45] = 78090;
            timestamps[46] = 79170;
            timestamps[47] = 81060;
            timestamps[48] = 82100;
            timestamps[49] = 83200;
            timestamps[50] = 84350;
            timestamps[51] = 87040;
            timestamps[52] = 88050;
            timestamps[53] = 89150;
            timestamps[54] = 91000;
            timestamps[55] = 92140;
            timestamps[56] = 93280;
            timestamps[57] = 95000;
            timestamps[58] = 96100;
            timestamps[59] = 97220;
            timestamps[60] = 98250;
            timestamps[61] = 99040;
            timestamps[62] = 100500;
            timestamps[63] = 101170;
            timestamps[63] = 102160;
            timestamps[64] = 104040;
            timestamps[65] = 105240;
            timestamps[66] = 107140;
            timestamps[67] = 109030;
            timestamps[68] = 110150;
            timestamps[69] = 111240;
            timestamps[70] = 113130;
            timestamps[71] = 115000;
            timestamps[72] = 116060;
            timestamps[73] = 117100;
            timestamps[74] = 118270;
            timestamps[75] = 120160;
            timestamps[76] = 121960;
            timestamps[77] = 123160;
            timestamps[78] = 124120;
            timestamps[79] = 125020;
            timestamps[80] = 127130;
            timestamps[81] = 129000;
            timestamps[82] = 130140;
            timestamps[83] = 131500;
            timestamps[84] = 133240;
            timestamps[85] = 137210;
            timestamps[86] = 138110;
            timestamps[87] = 140100;
            timestamps[88] = 141910;
            timestamps[89] = 143010;
            timestamps[90] = 144810;
            timestamps[91] = 149010;
            timestamps[92] = 150330;
            timestamps[93] = 151220;
            timestamps[94] = 153120;
            timestamps[95] = 154580;
            timestamps[96] = 156000;
            timestamps[97] = 157608;
            timestamps[98] = 158908;
            timestamps[99] = 159030;

        }
        // Brings the first name into view before the audio starts.
        recyclerView.getLayoutManager().scrollToPosition(currentIndex);

        // MediaPlayer.create returns an already prepared player, so start can follow with no
        // prepare call. The player of the previous start is released first.
        if (player != null) {
            player.release();
        }
        player = MediaPlayer.create(activity, R.raw.audio); // create the player from the raw resource
        player.getCurrentPosition();
        player.start(); //Play
        // The handler is tied to the calling thread's looper, so the tracker runs on the thread
        // that started playback.
        handler = new Handler();
        PlaybackTracker tracker = new PlaybackTracker();
        handler.postDelayed(tracker, 0);
    }


    @Override
    public void onDestroy() {

        try {

            // Setting this first makes any pending tracker run return without reposting.
            paused = true;

            if (player.isPlaying()) {

                player.pause();
                player.stop();

            }
            // Releases the player even when it was not playing; a null player is caught, and
            // super.onDestroy still runs because it sits outside the try.
            player.release();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    public void setupSearch(MenuItem searchItem) {
        SearchManager searchManager = (SearchManager) activity
                .getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager
                .getSearchableInfo(activity.getComponentName()));
        // Search queries are handled by a listener that holds this fragment.
        searchView.setOnQueryTextListener(new NamesSearchListener(this));
    }


    public List<Name> loadNames() {

        // Uses the application context so the load does not depend on the activity while running
        // on the background thread.
        NameLoader nameLoader = new NameLoader(ApplicationMain.appContext);
        return nameLoader.getNames();

    }

    public void setBackgroundFromFraction(float progression) {
        // Null before onCreateView has run, so calls made earlier are ignored.
        if (mainLayout != null) {
            int newColor = UiUtils.alphaToColor(progression);
            mainLayout.setBackgroundColor(newColor);


        }
    }

    public class LoadNamesTask extends AsyncTask {
        SweetAlertDialog sweetAlertDialog;
        boolean forceReload;
        final NamesFragment namesFragment = NamesFragment.this;

        public LoadNamesTask(boolean forceReload) {
            this.forceReload = forceReload;

        }

        @Override
        protected Object doInBackground(Object[] objects) {

            List<Name> names = loadNames();
            adapter = new NameAdapter(arabicTypeface, names, activity, NamesFragment.this);

            return null;
        }

        @Override
        protected void onPostExecute(Object val) {
            // The progress dialog is dismissed before the try, so it closes even if attaching the
            // adapter fails.
            sweetAlertDialog.dismiss();
            try {
                // reattach to the activity and context if they were lost
                if (activity == null || adapter.getContext() == null) {
                    // The activity field may be lost while the task ran; it is taken again from
                    // getActivity and the adapter falls back to the application context.
                    activity = (MainActivity) getActivity();

                    adapter.setContext(ApplicationMain.appContext);

                }

                // Any exception from here on is swallowed, which leaves the list empty.
                recyclerView.setAdapter(adapter);
                fastScroller.setRecyclerView(recyclerView);

                LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(activity, R.anim.recycler_fall);
                recyclerView.setLayoutAnimation(controller);
                recyclerView.post(new LayoutAnimationRunnable(this));

            } catch (Exception e) {

            }

        }

        @Override
        protected void onPreExecute() {
            // Shown before the background work starts and cannot be cancelled by the user, so it
            // stays until onPostExecute dismisses it.
            sweetAlertDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
            sweetAlertDialog.setTitleText(getResources().getString(R.string.please_wait));
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.show();

        }
    }

}
