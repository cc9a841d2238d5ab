/*
 * Tests the counter activity opened two ways: with a NameLoader name under NAME_DHIKR_KEY, or with
 * the intent the Quran reader starts when an ayah's counter button is tapped. Before each test the
 * preferences and database are reset, and every media source is given a length so the tap sound
 * can play. `reopen` destroys the old controller before building a new one, so counts, the sound
 * choice, the vibration choice and font size must come back from storage. The tests cover per-item
 * counts, rounds of 33, confirmed resets, per-item count files and pinch zoom.
 */
package rooh.apps.naaz.com.offline.zikr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.QueuedWork;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVibrator;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import naaz.apps.quran.surah.islam.R;
import rooh.apps.naaz.com.offline.ContentLoader;
import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.TestPrefs;
import rooh.apps.naaz.com.offline.activity.MainActivity;
import rooh.apps.naaz.com.offline.activity.QuranActivity;
import rooh.apps.naaz.com.offline.names.NameLoader;

/** The counter opened as its callers open it: a name under NAME_DHIKR_KEY, an ayah from the reader. */
@RunWith(RobolectricTestRunner.class)
public class DhikrActivityTest {

    /**
     * Set in setUp and used as the Context for every intent and loader.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestPrefs.reset();
        // The ayah intents go through MainActivity and QuranActivity, so the database is reset as
        // well as the preferences.
        TestPrefs.resetDatabase();
        app = RuntimeEnvironment.getApplication();
        // The host's player knows no sound file: give every source a length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /**
     * Builds the intent the name callers build. Index 1 is Ar-Rahman.
     */
    private Intent name(int index) {
        return new Intent(app, DhikrActivity.class)
                .putExtra("NAME_DHIKR_KEY", new NameLoader(app).getNames().get(index));
    }

    /** Opens surah 1 from tab 0 and taps the ayah's counter button in the reader. */
    private Intent ayah(int index) {
        // Surah row 0 is surah 1.
        return ayah(0, index);
    }

    /**
     * overrideExecutor makes AsyncTasks run inline, so the surah list and the reader's ayahs load
     * before rows are read. The method taps the surah row, builds the reader from the intent
     * MainActivity started, taps the counter on the ayah's row, and returns the intent the reader
     * started for a result.
     */
    private Intent ayah(int surahRow, int index) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(main.findViewById(R.id.recycler_surah_view), surahRow).performClick();
        QuranActivity reader = Robolectric.buildActivity(QuranActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The ayah number counts from 1 and rows from 0, so ayah 47 is row 46.
        row(reader.findViewById(R.id.reciterListView), index - 1).findViewById(R.id.zikr).performClick();
        return shadowOf(reader).getNextStartedActivityForResult().intent;
    }

    /**
     * Idles before scrolling so the adapter is bound, then scrolls and idles again so the holder
     * for an off-screen position has been laid out. Without that it would be null.
     */
    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ActivityController<DhikrActivity> open(Intent intent) {
        return Robolectric.buildActivity(DhikrActivity.class, intent).setup();
    }

    /**
     * The old activity goes through pause, stop and destroy before the new one is built, so
     * whatever the new one shows must come from what the old one stored.
     */
    private static DhikrActivity reopen(ActivityController<DhikrActivity> old, Intent intent) {
        old.pause().stop().destroy();
        return open(intent).get();
    }

    /**
     * Each call clicks the big counter once per count.
     */
    private static void tap(Activity a, int times) {
        for (int i = 0; i < times; i++) {
            a.findViewById(R.id.big_counter).performClick();
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheNameAndItsCountSoFar() {
        // Name 1 shows its Arabic form and meaning. Five taps follow.
        ActivityController<DhikrActivity> c = open(name(1));
        assertEquals("الرَّحْمَنُ", text(c.get(), R.id.arabic_textView));
        assertEquals("The Most Gracious", text(c.get(), R.id.meaning));
        tap(c.get(), 5);

        // After the reopen, both the running count and the total read 5.
        DhikrActivity again = reopen(c, name(1));
        assertEquals("Ar-Rahman", text(again, R.id.transliteration));
        assertEquals("5", text(again, R.id.text1));
        assertEquals("5", text(again, R.id.totalCount));
    }

    @Test
    public void eachTapCountsAndTheThirtyThirdCompletesARound() {
        // Surah 1, ayah 2. The Arabic ends with the Arabic-Indic digit two between ornate
        // parentheses.
        DhikrActivity a = open(ayah(2)).get();
        assertTrue(text(a, R.id.arabic).startsWith(ayahLine(2)));
        assertTrue(text(a, R.id.arabic).endsWith("\uFD3F\u0662\uFD3E"));
        assertEquals("7 : 2", text(a, R.id.currentAyat));
        assertEquals("The Opener", text(a, R.id.surah));
        assertTrue(text(a, R.id.translation).contains("1:2"));
        // text2 shows the round size, 33.
        assertEquals("33", text(a, R.id.text2));

        // 32 taps stay inside the first round.
        tap(a, 32);
        assertEquals("32", text(a, R.id.text1));
        assertEquals("33", text(a, R.id.totalMulti));
        // Taps 33 and 34 give 34 = 33 × 1 + 1: the running count restarts at 1 and one round is
        // recorded.
        tap(a, 2);
        assertEquals("1", text(a, R.id.text1));
        assertEquals("34", text(a, R.id.totalCount));
        assertEquals("33 × 1", text(a, R.id.totalMulti));
    }

    /**
     * Loads surah 1's Arabic content, takes the ayah's entry (index − 1), and strips its HTML to
     * get the plain text the counter should start with.
     */
    private String ayahLine(int index) {
        ContentLoader loader = new ContentLoader(app, false, "1");
        loader.load(QuranPrefs.getArabicPath("1"));
        return android.text.Html.fromHtml(loader.getContents().get(index - 1).getTitle()).toString();
    }

    @Test
    public void eachItemKeepsItsOwnCount() {
        // Two names and an ayah get 1, 2 and 3 taps. Each must reopen with its own number, so no
        // two items share a count.
        Intent[] items = {name(1), name(2), ayah(1)};
        for (int i = 0; i < items.length; i++) {
            ActivityController<DhikrActivity> c = open(items[i]);
            assertEquals("0", text(c.get(), R.id.text1));
            tap(c.get(), i + 1);
            c.pause().stop().destroy();
        }
        for (int i = 0; i < items.length; i++) {
            assertEquals(String.valueOf(i + 1), text(open(items[i]).get(), R.id.text1));
        }
    }

    @Test
    public void aLongAyahsCountIsWrittenToItsFile() throws Exception {
        // 36:47, whose text is longer than a file name may be.
        ActivityController<DhikrActivity> c = open(ayah(35, 47));
        // Three taps on 36:47, then the activity is destroyed.
        tap(c.get(), 3);
        c.pause().stop().destroy();
        // Waits for pending SharedPreferences apply() writes to reach disk before the directory is
        // listed.
        QueuedWork.waitToFinish();
        // Exactly one zikrcontent- file must exist for the long ayah.
        File[] files = new File(app.getDataDir(), "shared_prefs").listFiles((dir, n) -> n.startsWith("zikrcontent-"));
        assertEquals(1, files.length);
        // Reads the file as UTF-8 and looks for the stored value between XML tags.
        assertTrue(new String(Files.readAllBytes(files[0].toPath()), "UTF-8").contains(">23<"));
    }

    @Test
    public void resetAsksFirstAndOnlyConfirmingClearsTheCount() {
        ActivityController<DhikrActivity> c = open(name(4));
        tap(c.get(), 5);

        c.get().findViewById(R.id.refresh).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The negative button dismisses the dialog and leaves the 5 taps.
        dialog.findViewById(android.R.id.button2).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("5", text(c.get(), R.id.text1));

        c.get().findViewById(R.id.refresh).performClick();
        // The positive button clears the count. The reopen shows the stored total is cleared too.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertEquals("0", text(c.get(), R.id.text1));
        assertEquals("0", text(reopen(c, name(4)), R.id.totalCount));
    }

    @Test
    public void theSoundToggleIsRemembered() {
        // Sound starts on: a tap plays, and the player still plays after a pause and resume.
        ActivityController<DhikrActivity> c = open(name(5));
        tap(c.get(), 1);
        assertTrue(c.get().player.isPlaying());
        c.pause().resume();
        tap(c.get(), 1);
        assertTrue(c.get().player.isPlaying());

        // Turning sound off drops the player, and the reopened activity starts without one, so the
        // choice is stored.
        c.get().findViewById(R.id.sound).performClick();
        assertNull(c.get().player);
        DhikrActivity again = reopen(c, name(5));
        assertNull(again.player);

        // Turning it back on makes the next tap play again.
        again.findViewById(R.id.sound).performClick();
        tap(again, 1);
        assertTrue(again.player.isPlaying());
    }

    @Test
    public void theVibrationSettingIsStoredAndUsedOnEachTap() {
        ActivityController<DhikrActivity> c = open(name(6));
        // By default a single tap vibrates for 60 ms.
        ShadowVibrator vibrator = shadowOf((Vibrator) c.get().getSystemService(Context.VIBRATOR_SERVICE));
        tap(c.get(), 1);
        assertEquals(60, vibrator.getMilliseconds());

        // The toggle switches to vibrating once per round, and the label survives the reopen.
        c.get().findViewById(R.id.vibration).performClick();
        assertEquals("Vibrate: each round", text(c.get(), R.id.vibration));
        DhikrActivity again = reopen(c, name(6));
        assertEquals("Vibrate: each round", text(again, R.id.vibration));
        // Advances the clock one second so the earlier 60 ms vibration is over before the next
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The stored count was 1, so 31 more taps reach 32 with no vibration. The next tap is the
        // 33rd and plays the round pattern.
        tap(again, 31);
        assertFalse(vibrator.isVibrating());
        tap(again, 1);
        assertArrayEquals(new long[]{0, 100, 100, 100, 100, 200}, vibrator.getPattern());
    }

    @Test
    public void pinchZoomSizesTheTextAndStoresTheSize() {
        // The ayah's Arabic starts at 38.
        DhikrActivity a = open(ayah(1)).get();
        View zoom = a.findViewById(R.id.zoom);
        TextView arabic = a.findViewById(R.id.arabic);
        assertEquals(38f, arabic.getTextSize(), 0.1f);

        // Pinching outward from span 300 to 470 grows the text past 50 and stores the new size.
        TestPrefs.pinch(zoom, 300, 470);
        int zoomed = (int) arabic.getTextSize();
        assertTrue(zoomed > 50);
        assertEquals(zoomed, QuranPrefs.getFontSize());
        // The next pinch goes on from the stored size and stores the size it ends on.
        TestPrefs.pinch(zoom, 300, 360);
        assertTrue(arabic.getTextSize() > zoomed);
        // The stored size matches the size shown after the second pinch.
        assertEquals((int) arabic.getTextSize(), QuranPrefs.getFontSize());
    }
}
