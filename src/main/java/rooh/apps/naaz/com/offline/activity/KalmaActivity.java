/*
 * Shows one of six numbered texts (positions 1 to 6). Each text comes from a string array holding
 * Arabic, transliteration, translation and a reference line. The screen has previous/next buttons,
 * a play/stop menu action for the matching raw audio clip, and zoomable text. onCreate builds the
 * layout, reads the position from saved state or the launching intent, and calls loadContent,
 * which fills the views and sets up the navigation buttons. The player and the stopped flag are
 * shared by togglePlayback, onBackPressed and onDestroy. Coming back from settings with request
 * code 1 recreates the activity, so onCreate reads the layout and font preferences again.
 */
package rooh.apps.naaz.com.offline.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.adil.discretezoomframelayout.DiscreteZoomFrameLayout;

import java.text.NumberFormat;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.ApplicationMain;
import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.UiUtils;

public class KalmaActivity extends BaseAdActivity {

    /**
     * Formats numbers in the default locale's digits; used for the number badge and for the "n /
     * 6" total.
     */
    final NumberFormat numberFormat = NumberFormat.getInstance();
    MediaPlayer player;
    MenuItem playMenuItem;
    private Typeface typeface;
    MenuItem translationMenuItem;
    MenuItem settingsMenuItem;
    MenuItem searchMenuItem;
    /**
     * Current item, expected to be 1..6. Any other value falls back to item 1's array and audio,
     * but the number shown on screen is still the raw value.
     */
    int position;
    String translationText = "";
    String transliterationText = "";
    String arabicText = "";
    String referenceText = "";

    /**
     * True while no audio is playing. togglePlayback flips it and chooses the menu icon from it,
     * and onBackPressed sets it back to true.
     */
    boolean stopped = true;
    /**
     * Created once per activity and handed to every new player in startAudio.
     */
    MediaPlayer.OnCompletionListener completionListener = new KalmaCompletionListener(this);

    private TextView translationView;
    private TextView transliterationView;
    private TextView arabicView;
    private FrameLayout contentHolder;
    private TextView surahNumView;
    private TextView titleView;
    private TextView nextButton;
    private TextView previousButton;
    private TextView totalText;
    private DiscreteZoomFrameLayout zoomLayout;

    /**
     * Maps position to its raw audio clip; values outside 1..6 play clip 1.
     */
    private int getAudioResource() {
        switch (position) {
            case 1:
                return R.raw._1;
            case 2:
                return R.raw._2;
            case 3:
                return R.raw._3;
            case 4:
                return R.raw._4;
            case 5:
                return R.raw._5;
            case 6:
                return R.raw._6;
            default:
                return R.raw._1;
        }
    }

    private void setupNavigation() {

        nextButton.setOnClickListener(new KalmaIncrementListener(this));

        previousButton.setOnClickListener(new KalmaDecrementListener(this));
    }

    /**
     * Uses surahNumView, nextButton, previousButton and totalText directly, so it must run after
     * onCreate has looked them up. It finds the three text views, sizes them through
     * applyTextSizes, then loads the four strings for the current position into the views.
     */
    final void loadContent() {

        transliterationView = (TextView) findViewById(R.id.transliteration);
        translationView = (TextView) findViewById(R.id.translation);
        arabicView = (TextView) findViewById(R.id.arabic);
        // At this point translationText and referenceText still hold the previous values (empty on
        // first load). So the text applyTextSizes writes is stale, and the lines below overwrite
        // it with the new item.
        applyTextSizes(QuranPrefs.getFontSize());
        surahNumView.setText(numberFormat.format(position));
        // Array order is Arabic, transliteration, translation, reference. An array with fewer than
        // four entries throws ArrayIndexOutOfBoundsException here.
        String[] strToShow = getKalmaTexts(position);
        arabicText = strToShow[0];
        transliterationText = strToShow[1];
        translationText = strToShow[2];
        referenceText = strToShow[3];


        transliterationView.setText(transliterationText);
        translationView.setText(translationText);
        translationView.append("\n\n");
        SpannableString ss = new SpannableString(referenceText);
        // The size is in dip (second argument true), e.g. transliterationTextSize 14 gives a 23dip reference
        // line.
        ss.setSpan(new AbsoluteSizeSpan(ApplicationMain.transliterationTextSize + 9, true), 0, referenceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        translationView.append(ss);

        arabicView.setText(arabicText);

        // The buttons show the neighbouring numbers, e.g. position 3 gives "2" and "4". Both are
        // enabled first, and the two ends are adjusted below.
        previousButton.setText(String.valueOf((position - 1)));
        nextButton.setText(String.valueOf((position + 1)));
        UiUtils.enableView(nextButton, this);
        UiUtils.enableView(previousButton, this);
        // At item 1 the previous button is disabled and shows "--"; at item 6 the next button is.
        // Any item in between keeps both enabled.
        if (position == 1) {
            UiUtils.disableView(previousButton, this);
            previousButton.setText("--");
            UiUtils.enableView(nextButton, this);
        } else if (position == 6) {
            UiUtils.disableView(nextButton, this);
            nextButton.setText("--");
            UiUtils.enableView(previousButton, this);
        }
        // e.g. position 4 shows "4 / 6" in locale digits.
        totalText.setText(numberFormat.format(position) + " / " + numberFormat.format(6));

    }


    /**
     * Uses the same mapping as getAudioResource. The default branch means the result is never
     * null.
     */
    private String[] getKalmaTexts(int position) {
        String[] strToShow = null;
        switch (position) {
            case 1:
                strToShow = getResources().getStringArray(R.array._1);
                break;
            case 2:
                strToShow = getResources().getStringArray(R.array._2);
                break;
            case 3:
                strToShow = getResources().getStringArray(R.array._3);
                break;
            case 4:
                strToShow = getResources().getStringArray(R.array._4);
                break;
            case 5:
                strToShow = getResources().getStringArray(R.array._5);
                break;
            case 6:
                strToShow = getResources().getStringArray(R.array._6);
                break;
            default:
                strToShow = getResources().getStringArray(R.array._1);
        }
        return strToShow;
    }


    /**
     * Stores the sizes derived from screenSize in ApplicationMain and applies them to the three
     * views. It then rebuilds the translation and reference text, so the reference span picks up
     * the new transliteration size plus 9.
     */
    final void applyTextSizes(int screenSize) {
        ApplicationMain.setArabicTextSize(screenSize);
        arabicView.setTextSize(ApplicationMain.arabicTextSize);
        transliterationView.setTextSize(ApplicationMain.transliterationTextSize);
        translationView.setTextSize(ApplicationMain.translationTextSize);
        translationView.setText(translationText);
        translationView.append("\n\n");
        SpannableString ss = new SpannableString(referenceText);
        ss.setSpan(new AbsoluteSizeSpan(ApplicationMain.transliterationTextSize + 9, true), 0, referenceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        translationView.append(ss);
        // If the font lookup throws, typeface keeps its previous value, so the Arabic view keeps
        // the last loaded font or its default.
        try {
            typeface = ResourcesCompat.getFont(this, QuranPrefs.getFontResId());
        } catch (Exception e) {

        }
        if (typeface != null) {
            arabicView.setTypeface(typeface);
        }
    }

    private void startAudio(MediaPlayer.OnCompletionListener listener) {
        // A new player is created on every start; the one before it is released.
        if (player != null) {
            player.release();
        }
        player = MediaPlayer.create(this, getAudioResource());
        // The listener is set before start so that the end of this clip reaches it.
        player.setOnCompletionListener(listener);
        player.start();
    }

    /**
     * Throws if player is still null because nothing has been played yet; togglePlayback wraps the
     * call in try.
     */
    private void stopAudio() {
        player.stop();
    }

    /**
     * The icon shows the state being entered: leaving the stopped state sets the stop icon and
     * starts audio, otherwise the play icon is set and audio stops. Each start begins the clip
     * from the top, because startAudio creates a new player.
     */
    public void togglePlayback() {

        if (!stopped) {
            playMenuItem.setIcon(R.drawable.ic_play_arrow_black_24dp);
        } else {
            playMenuItem.setIcon(R.drawable.ic_stop_black_24dp);
        }
        stopped = !stopped;
        if (!stopped) {
            startAudio(completionListener);
        } else {
            try {
                stopAudio();
            } catch (Exception e) {

            }
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 is the settings screen opened from onOptionsItemSelected.
        if (requestCode == 1) {
            recreate();
        }
    }

    @Override
    public void onBackPressed() {
        // If nothing was played, player is null and stop throws. The flag and icon updates after
        // it are then skipped, but back navigation still runs below.
        try {
            player.stop();
            stopped = true;
            playMenuItem.setIcon(R.drawable.ic_play_arrow_black_24dp);
        } catch (Exception e) {

        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kalma);
        loadAds(findViewById(R.id.bottom));
        contentHolder = (FrameLayout) findViewById(R.id.viewPlaceHolder);
        // The content area is filled from a layout chosen by preference. That layout must contain
        // the transliteration, translation and arabic ids that loadContent looks up.
        int contentId = QuranPrefs.getLayoutResId();
        View child = getLayoutInflater().inflate(contentId, null);
        contentHolder.addView(child);
        // Hides header parts of the shared layout that this screen does not use.
        findViewById(R.id.topHearderPos1).setVisibility(View.GONE);
        findViewById(R.id.txtNumber).setVisibility(View.GONE);
        findViewById(R.id.favorite).setVisibility(View.GONE);
        findViewById(R.id.divider).setVisibility(View.GONE);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.dua_detail_autofit_actionbar_title);
        titleView.setText(getString(R.string.kalima1));
        surahNumView = (TextView) findViewById(R.id.surahNum);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        nextButton = (TextView) findViewById(R.id.next);
        previousButton = (TextView) findViewById(R.id.previous);
        totalText = (TextView) findViewById(R.id.total);

        setupNavigation();
        // A saved position takes priority over the intent extra, so rotation keeps the current
        // item. With neither present, position is 0.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
        } else {
            position = getIntent().getIntExtra("position", 0);
        }
        loadContent();
        new QuranPrefs(this);

        findViewById(R.id.share).setOnClickListener(new KalmaShareListener(this));
        findViewById(R.id.zikr).setOnClickListener(new KalmaDhikrListener(this));
        zoomLayout = findViewById(R.id.zoom);
        zoomLayout.setReferenceValueProvider(new KalmaZoomProvider(this));
        zoomLayout.setZoomListener(new KalmaZoomListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Reuses the shared menu, hiding translation and search and keeping play and settings.
        getMenuInflater().inflate(R.menu.master_menu, menu);
        playMenuItem = menu.findItem(R.id.action_play);
        translationMenuItem = menu.findItem(R.id.translation);
        settingsMenuItem = menu.findItem(R.id.settings);
        searchMenuItem = menu.findItem(R.id.search);
        translationMenuItem.setVisible(false);
        searchMenuItem.setVisible(false);
        playMenuItem.setVisible(true);
        settingsMenuItem.setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_play:
                togglePlayback();
                return true;
            case R.id.settings:
                Intent settingsIntent = new Intent(this, SettingsActivity.class);
                startActivityForResult(settingsIntent, 1);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (bundle != null) {
            // Saved under the same "position" key that onCreate reads back.
            bundle.putInt("position", position);
        }
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onDestroy() {
        // Audio still playing when the screen goes ends with it.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Always returns true so the menu is displayed; no items are changed here.
        return true;
    }
}
