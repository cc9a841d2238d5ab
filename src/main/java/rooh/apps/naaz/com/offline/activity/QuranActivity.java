/*
 * Shows one surah's Arabic text and chosen translations in a scrolling list, with a playback bar
 * below it, or in bookmarks mode without the bar. onCreate starts SetupTask, which reads the
 * launching intent's extras and loads the content off the UI thread. Its onPostExecute then finds
 * the views, creates the PlaybackController and adapter, and restores the saved scroll position.
 * ReloadTask later reloads the same surah after a settings change. The activity's fields are
 * shared by both tasks and by the listener objects, which receive the activity or the task.
 * onPause saves the first visible row, and onDestroy releases the player and drops the view
 * references.
 */
package rooh.apps.naaz.com.offline.activity;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.adil.discretezoomframelayout.DiscreteZoomFrameLayout;
import com.futuremind.recyclerviewfastscroll.FastScroller;

import java.util.ArrayList;
import java.util.List;

import naaz.apps.quran.surah.islam.R;
import rooh.apps.naaz.com.offline.ApplicationMain;
import rooh.apps.naaz.com.offline.BookmarkStore;
import rooh.apps.naaz.com.offline.ContentLoader;
import rooh.apps.naaz.com.offline.DatabaseHelper;
import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.UiUtils;
import rooh.apps.naaz.com.offline.adapter.ContentAdapter;
import rooh.apps.naaz.com.offline.dialog.NavigateAlertDialog;
import rooh.apps.naaz.com.offline.dialog.SweetAlertDialog;
import rooh.apps.naaz.com.offline.mediaplayer.PlaybackController;
import rooh.apps.naaz.com.offline.quran.SurahRepository;
import rooh.apps.naaz.com.offline.surahs.detail.SurahDetail;
import ui.dialog.choice.AbstractDialogBuilder;
import ui.dialog.choice.ChoiceDialogBuilder;

public class QuranActivity extends BaseAdActivity {
    /**
     * Tint for the go-to-next and repeat buttons when their preference is on; GREY_COLOR is the
     * tint when it is off.
     */
    public static final int WHITE_COLOR = Color.parseColor("#ffffff");

    public static final int GREY_COLOR = Color.parseColor("#808080");
    /**
     * Static, so it is shared by every instance of this screen; SetupTask resets it to false on
     * each setup.
     */
    public static boolean isPlaying = false;
    /**
     * The surah number as text, taken from the SURAH_KEY extra and parsed with Integer.parseInt
     * wherever a number is needed; the button logic treats 1 and 114 as the ends of the range.
     */
    String surahKey;
    String surahDisplayName;
    TextView suraPlayingName;
    PlaybackController playbackController;
    RelativeLayout playerLayout;
    Toolbar toolbar;
    TextView previousButton;
    TextView nextButton;
    DiscreteZoomFrameLayout zoomLayout;
    View spacerView;
    String[] translations;
    TextView surahNumView;
    TextView surahNameView;
    ProgressBar progressBar;
    ImageView gotoNextButton;
    ImageView repeatButton;
    public RecyclerView reciterListView;
    public ContentAdapter adapter;
    TextView endTime;
    int surahNumber;
    /**
     * Stays 0 when the duration lookup in SetupTask fails; it is shown through
     * UiUtils.formatDuration as the end time.
     */
    int surahDuration;
    String totalAyat;
    /**
     * Read from the intent, then cleared in both the field and the intent when setup ends, so a
     * later read of the same intent gets false.
     */
    boolean startPlayback = false;
    /**
     * In bookmarks mode the player bar is hidden and the saved scroll position is not restored.
     */
    boolean bookmarksMode = false;
    /**
     * A value above 0 is a 1-based row that ReloadTask scrolls to; -1 and 0 mean "use the saved
     * position".
     */
    int scrollTarget = -1;
    ContentLoader contentLoader;
    SetupTask setupTask;
    DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(2.0F);
    AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator(2.0F);
    private FastScroller fastScroller;
    /**
     * Bookmarked positions for the current surah from BookmarkStore; they are handed to each new
     * ContentAdapter.
     */
    private List<Integer> ayatPositions = new ArrayList<>();
    /**
     * Set true in SetupTask's background step and false in onDestroy.
     */
    public static boolean isActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Runtime.getRuntime().gc();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_quran);
        loadAds((View) null);
        // Setup runs asynchronously, so every view field stays null until SetupTask.onPostExecute
        // has run.
        setupTask = new SetupTask();
        setupTask.execute();

    }

    /**
     * Drops the view references after the task has cleared its own; the whole body sits in one
     * try, so an exception stops the remaining assignments.
     */
    private void releaseViews() {

        try {
            setupTask.releaseViews();
            // A setup still running then never builds views or a player on this closed screen.
            setupTask.cancel(false);

            // Dropping the task reference means a later releaseViews call reaches
            // setupTask.releaseViews with null and lands in the catch.
            setupTask = null;

            repeatButton = null;

            progressBar = null;

            suraPlayingName = null;

            toolbar = null;

            previousButton = null;

            nextButton = null;

            zoomLayout = null;

            fastScroller = null;

            reciterListView = null;

            adapter = null;

            endTime = null;
        } catch (Exception ex) {
        }
    }

    final void hideSystemUi() {
        if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    // Set the content to appear under the system bars so that the
                    // content doesn't resize when the system bars hide and show.
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // Hide the nav bar and status bar
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
            );
        }
    }

    /**
     * Builds a fresh adapter from the loader's current contents and the current bookmarks. It
     * needs contentLoader and reciterListView set, which first holds after
     * SetupTask.onPostExecute.
     */
    private void resetAdapter() {
        adapter = new ContentAdapter(surahKey, contentLoader.getContents(), this, spacerView, ayatPositions, surahDisplayName, totalAyat);
        reciterListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * The QuranPrefs constructor runs before the static font-size getter, as in SetupTask. The
     * list first gets an adapter over the loader's current contents, and ReloadTask then reloads
     * them and swaps in a new adapter.
     */
    private void reloadData() {
        new QuranPrefs(this);
        ApplicationMain.setArabicTextSize(QuranPrefs.getFontSize());
        adapter = new ContentAdapter(surahKey, contentLoader.getContents(), this, spacerView, ayatPositions, surahDisplayName, totalAyat);
        reciterListView.setAdapter(adapter);
        new ReloadTask().execute();


    }

    /**
     * The dialog gets a 1-based row: if the first visible row is index 4, it receives 5. If the
     * layout manager is missing or of another type, the catch leaves the default of 1.
     */
    final void showNavigateDialog() {
        int surahKeyInt = Integer.parseInt(surahKey);
        int position = 1;
        try {
            LinearLayoutManager llm = (LinearLayoutManager) reciterListView.getLayoutManager();
            position = llm.findFirstVisibleItemPosition() + 1;
        } catch (Exception ex) {
        }
        NavigateAlertDialog pDialog = new NavigateAlertDialog(this,
                0, surahKeyInt, position);
        pDialog.setCancelable(true);
        pDialog.setConfirmClickListener(new QuranNavigateClickListener(this, pDialog));
        pDialog.show();
    }

    /**
     * Replacing the flags drops hide-navigation and immersive, so the navigation bar comes back,
     * while FULLSCREEN keeps the status bar hidden.
     */
    final void showSystemUi() {
        if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();


            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
            );
        }
    }

    /**
     * The checked flags from QuranPrefs run parallel to the translations array that SetupTask
     * loaded, one flag per name.
     */
    private void showTranslationsDialog() {
        boolean[] translationSelected = QuranPrefs.getCheckedTranslations();

        AbstractDialogBuilder<ChoiceDialogBuilder> builder = new ChoiceDialogBuilder(this, R.style.alert_dialog_checkbox);
        builder.setTitle(getString(R.string.translations));
        ChoiceDialogBuilder choiceBuilder = (ChoiceDialogBuilder) builder;
        choiceBuilder.setMultiChoiceItems(translations, translationSelected, new SelectionCallback(this));
        choiceBuilder.setConfirmButtonText(getString(R.string.dialog_ok));
        Dialog alertDialog = choiceBuilder.show();
        try {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog takes 85% of screen width and 93% of height. On a 1080 by 1920 screen
            // that is 918 by 1785, because the cast truncates 1785.6. If the window is null, the
            // catch leaves the default size.
            int screenWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.85F);
            int screenHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.93F);
            alertDialog.getWindow().setLayout(screenWidth, screenHeight);
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the settings screen opened from onOptionsItemSelected; any result code
        // triggers a reload.
        if (requestCode == 1) {
            ApplicationMain.setArabicTextSize(QuranPrefs.getFontSize());
            reloadData();
        }
    }

    @Override
    public void onBackPressed() {
        // When this is the only screen in the task, MainActivity is started first, so the main
        // screen is shown once this one finishes.
        if (isTaskRoot()) {
            startActivity(new Intent(this, MainActivity.class));
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }

        // No enter animation (0), and the exit animation resource is used for the closing screen.
        overridePendingTransition(0, R.anim.activity_exit);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_quran, menu);
        MenuItem item = menu.findItem(R.id.search);
        Drawable wrapDrawable = item.getIcon();
        if (wrapDrawable != null) {
            // mutate gives this icon its own drawable state, so the white filter does not change
            // other users of the same resource.
            wrapDrawable.mutate();
            wrapDrawable.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
            item.setIcon(wrapDrawable);
        }
        // If the action view is missing or not a SearchView, the catch skips search setup and the
        // menu still shows.
        try {
            SearchManager searchManager =
                    (SearchManager) getSystemService(Context.SEARCH_SERVICE);

            // Assumes current activity is the searchable activity
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setSearchableInfo(
                    searchManager.getSearchableInfo(getComponentName()));
            searchView.setOnQueryTextListener(new QuranSearchListener(this));
        } catch (Exception ex) {
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // The player is released first. Each step has its own try, so a failure while releasing
        // does not stop isActive from being cleared or views from being dropped, and
        // super.onDestroy always runs.
        try {
            if (playbackController != null) {
                playbackController.release();

            }
        } catch (Exception ex) {
        }
        try {

            isActive = false;
            releaseViews();
        } catch (Exception ex) {
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.translation:
                showTranslationsDialog();
                return true;
            case R.id.settings:
                Intent intent = new Intent(this, SettingsActivity.class);
                // Request code 1 is what onActivityResult checks to reload text and font size.
                startActivityForResult(intent, 1);
                return true;

        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onPause() {
        // Saves the first visible row for this surah, which setup and reload read back through
        // getSurahListPosition. If setup has not finished, the list is null and nothing is saved.
        try {
            if (reciterListView != null) {
                if (reciterListView.getLayoutManager() != null) {
                    LinearLayoutManager llm = (LinearLayoutManager) reciterListView.getLayoutManager();
                    int pos = llm.findFirstVisibleItemPosition();
                    QuranPrefs.setListPosition(pos, surahKey);

                }
            }
        } catch (Exception ex) {
        }
        super.onPause();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 107: {
                return;
            }
        }
    }

    /**
     * Gives the text and every compound drawable the white colour; SRC_IN keeps each icon's shape
     * and replaces its colour. Sides without a drawable are null and are skipped.
     */
    void highlightView(TextView view) {
        int enabledColor = ContextCompat.getColor(this, R.color.white);
        view.setTextColor(enabledColor);
        Drawable[] drawables = view.getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(enabledColor, PorterDuff.Mode.SRC_IN));
            }

        }
    }

    /**
     * Same as highlightView, but with the disabled colour resource.
     */
    void dimView(TextView view) {
        int disabledColor = ContextCompat.getColor(this, R.color.disabled_color);
        view.setTextColor(disabledColor);
        Drawable[] drawables = view.getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(disabledColor, PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * This reloads the text and player track for the current surahKey, for example after settings
     * change. It needs SetupTask to have finished, because it uses playbackController and contentLoader.
     */
    class ReloadTask extends AsyncTask<String, Float, String> {

        /**
         * A non-cancellable wait dialog shown for the length of the reload.
         */
        private SweetAlertDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog = new SweetAlertDialog(QuranActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                progressDialog.setTitleText(getString(R.string.please_wait));
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            } catch (Exception ex) {
            }


        }

        @Override
        protected String doInBackground(String... strings) {
            //get surah name from surah number
            SurahRepository surahRepository = new SurahRepository(getApplicationContext());
            // The list is zero-based while surah numbers start at 1, so surah 2 reads index 1.
            SurahDetail surahDetail = surahRepository.getSuraList().get(Integer.parseInt(surahKey) - 1);
            // Written on the background thread and read in onPostExecute, which AsyncTask runs
            // after doInBackground returns.
            surahDisplayName = surahDetail.getEnglishName();
            //set new media player properties
            playbackController.setTrack(surahKey, surahDisplayName);
            playbackController.setDisplayName(surahDisplayName);

            // The Arabic text is loaded first, then each translation path in the order QuranPrefs
            // returns them.
            contentLoader.load(QuranPrefs.getArabicPath(surahKey));
            for (String translationPath : QuranPrefs.getTranslationPaths(surahKey, false)) {
                contentLoader.loadTranslations(translationPath);
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A screen closed while this ran has released its views, so nothing is shown.
            if (isDestroyed()) return;
            // The stars are those of the surah now shown, as SetupTask loads them for the first.
            ayatPositions = BookmarkStore.getBookmarks(surahKey, getApplicationContext());
            // A new adapter is built here because the loader's contents and the bookmark list have
            // both changed.
            resetAdapter();
            endTime.setText(UiUtils.formatDuration(surahDuration));
            suraPlayingName.setText(surahDisplayName);
            surahNumView.setText(surahKey);

            surahNameView.setText(surahDisplayName);
            try {
                // scrollTarget is 1-based, so a target of 10 scrolls to row 9. Without a target,
                // the saved row is restored unless in bookmarks mode.
                if (scrollTarget > 0) {
                    reciterListView.getLayoutManager().scrollToPosition(scrollTarget - 1);
                } else if (!bookmarksMode) {
                    if (reciterListView != null) {
                        if (reciterListView.getLayoutManager() != null) {
                            reciterListView.getLayoutManager()
                                    .scrollToPosition(QuranPrefs.getSurahListPosition(surahKey));
                        }
                    }
                }
            } catch (Exception ex) {
            }
            try {
                // The catch covers a progressDialog that stayed null because building it failed in
                // onPreExecute.
                progressDialog.dismiss();
            } catch (Exception ex) {
            }
        }
    }

    class SetupTask extends AsyncTask<String, Float, String> {
        final QuranActivity quranActivity = QuranActivity.this;

        private SetupTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... strings) {
            // All extras are read on the background thread into fields that onPostExecute and
            // later code read.
            totalAyat = getIntent().getStringExtra("TOTAL_AYAT_KEY");
            surahKey = getIntent().getStringExtra("SURAH_KEY");


            try {
                // surahDurations is zero-based while surah numbers start at 1, so surah 1 reads index
                // 0. If SURAH_KEY is missing or not a number, the catch leaves surahDuration at 0.
                surahDuration = SurahRepository.surahDurations.get(Integer.parseInt(surahKey) - 1);
            } catch (Exception ex) {
            }
            surahDisplayName = getIntent().getStringExtra("DISPLAY_KEY");

            startPlayback = getIntent().getBooleanExtra("START_PLAYBACK", false);


            bookmarksMode = getIntent().getBooleanExtra("BOOKMARKS", false);
            isActive = true;
            isPlaying = false;
            // Prefs are set up and translation defaults are seeded from the string array before
            // the font size and the translation paths are read.
            new QuranPrefs(QuranActivity.this);
            translations = getResources().getStringArray(R.array.translations);
            QuranPrefs.initTranslationDefaults(translations);
            ApplicationMain.setArabicTextSize(QuranPrefs.getFontSize());

            // The returned instance is discarded; only the call itself is kept.
            DatabaseHelper.getInstance(getApplicationContext());
            // The loader is told the mode and the surah before the Arabic text and then each
            // translation are loaded into it.
            contentLoader = new ContentLoader(QuranActivity.this,
                    bookmarksMode, surahKey);
            contentLoader.load(QuranPrefs.getArabicPath(surahKey));
            for (String translationPath : QuranPrefs.getTranslationPaths(surahKey, false)) {
                contentLoader.loadTranslations(translationPath);
            }

            return null;
        }

        /**
         * This runs on the UI thread after loading is done. Until then every view field and
         * playbackController is null.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            playerLayout = findViewById(R.id.player);
            // Bookmarks mode hides the player bar entirely.
            if (bookmarksMode) {
                playerLayout.setVisibility(View.GONE);
            }

            suraPlayingName = findViewById(R.id.sura_plaing_name);
            suraPlayingName.setText(surahDisplayName);
            endTime = findViewById(R.id.end_time);
            // The controller gets the root view plus the surah, duration and name gathered in
            // doInBackground; onDestroy releases it.
            playbackController = new PlaybackController(QuranActivity.this, findViewById(R.id.root_),
                    surahKey, surahDuration, surahDisplayName);

            toolbar = findViewById(R.id.toolbar);
            View toolLayout = findViewById(R.id.toolLayout);
            surahNameView = findViewById(R.id.surahName);
            // Only outside bookmarks mode does the toolbar area get a click listener.
            if (bookmarksMode) {
                surahNameView.setCompoundDrawables(null, null, null, null);
            } else {
                toolLayout.setOnClickListener(new ToolbarClickListener(this));
            }
            surahNumView = findViewById(R.id.surahNum);
            surahNumView.setText(surahKey);
            surahNameView.setText(surahDisplayName);
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            // From API 21, AppCompatResources loads the vector icon; older versions build it
            // through VectorDrawableCompat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Drawable drawable = AppCompatResources.getDrawable(QuranActivity.this, R.drawable.ic_import_export_black_24dp);
                surahNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                VectorDrawableCompat drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_import_export_black_24dp, null);
                surahNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
            gotoNextButton = findViewById(R.id.gotoNext);
            // The tint mirrors the stored preference: white when on, grey when off.
            if (QuranPrefs.isGotoNext()) {
                gotoNextButton.setColorFilter(WHITE_COLOR);
            } else {
                gotoNextButton.setColorFilter(GREY_COLOR);
            }
            gotoNextButton.setOnClickListener(new ToggleMoveClickListener(this));

            repeatButton = findViewById(R.id.repeat);
            if (QuranPrefs.isOnRepeat()) {
                repeatButton.setColorFilter(WHITE_COLOR);
            } else {
                repeatButton.setColorFilter(GREY_COLOR);
            }
            repeatButton.setOnClickListener(new RepeatToggleClickListener(this));

            previousButton = findViewById(R.id.previous);
            nextButton = findViewById(R.id.next);
            surahNumber = Integer.parseInt(surahKey);
            // Surah 1 has no previous surah, so that button is dimmed and disabled.
            if (surahNumber == 1) {
                dimView(previousButton);
                previousButton.setEnabled(false);
            } else {
                highlightView(previousButton);
                previousButton.setEnabled(true);
            }
            previousButton.setOnClickListener(new PreviousSurahClickListener(this));
            nextButton.setOnClickListener(new NextSurahClickListener(this));


            // Sets the labels: surah 114 shows "--" on next and "113" on previous; surah 1 shows
            // "--" on previous and "2" on next; any other surah, say 50, shows "49" and "51".
            if (surahNumber == 114) {
                dimView(nextButton);
                nextButton.setEnabled(false);
                nextButton.setText("--");
                previousButton.setText(String.valueOf(surahNumber - 1));
            } else if (surahNumber == 1) {
                dimView(previousButton);
                previousButton.setEnabled(false);
                previousButton.setText("--");
                nextButton.setText(String.valueOf(surahNumber + 1));
            } else {
                highlightView(nextButton);
                nextButton.setEnabled(true);

                previousButton.setText(String.valueOf(Integer.parseInt(surahKey) - 1));
                nextButton.setText(String.valueOf(Integer.parseInt(surahKey) + 1));

            }
            // The spacer gets the player bar's height as measured at this moment and is handed to
            // the adapter.
            int playerHeight = playerLayout.getHeight();
            spacerView = new View(QuranActivity.this);
            spacerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, playerHeight));
            reciterListView = findViewById(R.id.reciterListView);
            fastScroller = (FastScroller) findViewById(R.id.fastscroll);
            // Bookmarks are read here so the first adapter marks them; ReloadTask re-reads them
            // for each new surah.
            ayatPositions = BookmarkStore.getBookmarks(surahKey, getApplicationContext());
            adapter = new ContentAdapter(surahKey, contentLoader.getContents(), QuranActivity.this, spacerView, ayatPositions, surahDisplayName, totalAyat);
            LinearLayoutManager llm = new LinearLayoutManager(QuranActivity.this);
            reciterListView.setLayoutManager(llm);
            reciterListView.setItemAnimator(new DefaultItemAnimator());
            reciterListView.setAdapter(adapter);
            reciterListView.scheduleLayoutAnimation();
            // The fast scroller follows this list only after the adapter and layout manager are
            // set.
            fastScroller.setRecyclerView(reciterListView);

            // The scroll listener receives this task, not the activity.
            reciterListView.addOnScrollListener(new ToolbarVisibilityListener(this));

            // Restores the row saved in onPause for this surah, skipped in bookmarks mode.
            try {
                if (!bookmarksMode) {
                    if (reciterListView != null) {
                        if (reciterListView.getLayoutManager() != null) {
                            reciterListView.getLayoutManager().scrollToPosition(QuranPrefs.getSurahListPosition(surahKey));
                        }
                    }
                }
            } catch (Exception ex) {
            }
            // The zoom layout gets a size provider and a listener, both built on this task.
            zoomLayout = (DiscreteZoomFrameLayout) findViewById(R.id.zoom);
            zoomLayout.setReferenceValueProvider(new QuranSizeProvider(this));
            zoomLayout.setZoomListener(new QuranZoomListener(this));
            resetAdapter();
            // The end time shows the duration from setup, or 0 formatted when the lookup failed.
            endTime.setText(UiUtils.formatDuration(surahDuration));


            progressBar = findViewById(R.id.progress);
            // The progress bar is hidden once the content is on screen.
            progressBar.setVisibility(View.GONE);


            // The flag is cleared in both the field and the intent, so the same intent cannot
            // request playback again.
            if (startPlayback) {
                startPlayback = false;
                getIntent().putExtra("START_PLAYBACK", startPlayback);
            }
        }

        /**
         * Clears the activity's view fields so the closed screen's views can be collected; the
         * activity's own releaseViews calls this before cancelling the task.
         */
        public void releaseViews() {
            repeatButton = null;
            progressBar = null;
            suraPlayingName = null;
            toolbar = null;
            previousButton = null;
            nextButton = null;
            zoomLayout = null;
            fastScroller = null;
            reciterListView = null;
            adapter = null;
            endTime = null;
        }
    }
}
