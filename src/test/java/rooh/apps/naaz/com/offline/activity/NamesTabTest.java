/*
 * Robolectric tests for tab 7, the 99 names: the list loaded behind a wait dialog, search with the
 * match highlighted, the recitation followed along the list, and share and counter. setUp opens
 * the tab and keeps the activity, fragment and list in fields. During playback the fragment's
 * tracker reposts itself at once, so draining the looper would not return. Tests that play
 * therefore step tasks with runOneTask and advance ShadowSystemClock by hand, and they stop the
 * sound before any final idle().
 */
package rooh.apps.naaz.com.offline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import naaz.apps.quran.surah.islam.R;
import rooh.apps.naaz.com.offline.TestPrefs;
import rooh.apps.naaz.com.offline.dialog.SweetAlertDialog;
import rooh.apps.naaz.com.offline.names.Name;
import rooh.apps.naaz.com.offline.zikr.DhikrActivity;

/** Tab 7, the 99 names: list, search, recitation followed by the list, share and counter. */
@RunWith(RobolectricTestRunner.class)
public class NamesTabTest {

    /**
     * Set again by setUp for each test, so a test never sees another test's screen.
     */
    private MainActivity activity;
    private NamesFragment fragment;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestPrefs.reset();
        // The recitation's length, as the host's player knows no sound file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(161030, 0));
        activity = StartScreen.start();
        StartScreen.selectTab(activity, 7);
        fragment = (NamesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        list = activity.findViewById(R.id.recycler_ayah_word_view);
    }

    private static void idle() {
        // Advances the paused main looper by 500 ms and runs every task that falls due, which lets
        // loading and layout finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private View row(int position) {
        // Scrolls first because findViewHolderForAdapterPosition returns null for a row that is
        // not laid out.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheNamesBehindAPleaseWaitDialog() {
        // The newest dialog is the wait dialog. It cannot be cancelled and has already been
        // dismissed once loading ended during setUp.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait instanceof SweetAlertDialog);
        assertFalse(shadowOf(wait).isCancelable());
        assertTrue(shadowOf(wait).hasBeenDismissed());
        // Row 2 holds the second name and row 99 the last, so each name sits at its own number in
        // a list of 100 rows.
        assertEquals(100, list.getAdapter().getItemCount());
        View second = row(2);
        assertEquals("الرَّحِيمُ", text(second, R.id.arabic_textView));
        assertEquals("Ar-Rahim", text(second, R.id.transliteration));
        assertEquals("The Most Merciful", text(second, R.id.meaning));
        assertEquals("As-Sabur", text(row(99), R.id.transliteration));
    }

    @Test
    public void searchKeepsTheMatchingNamesWithTheMatchHighlighted() throws InterruptedException {
        idle();
        shadowOf(activity).clickMenuItem(R.id.search);
        ((SearchView) activity.searchItem.getActionView()).setQuery("MERCIFUL", false);
        // The filter runs on its own thread and publishes on the main one.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 100; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        TextView meaning = row(0).findViewById(R.id.meaning);
        Spanned shown = (Spanned) meaning.getText();
        BackgroundColorSpan[] spans = shown.getSpans(0, shown.length(), BackgroundColorSpan.class);
        assertEquals(1, spans.length);
        // The highlight covers the matched text in its shown case, not the query's case.
        assertEquals("Merciful", shown.subSequence(shown.getSpanStart(spans[0]), shown.getSpanEnd(spans[0])).toString());
    }

    @Test
    public void theListFollowsTheRecitationOneNameAPerTick() {
        idle();
        shadowOf(activity).clickMenuItem(R.id.action_play);
        assertTrue(fragment.player.isPlaying());
        // 16.5 s in: timestamps[4] (16170) is passed, timestamps[5] (18000) is not.
        ShadowSystemClock.advanceBy(Duration.ofMillis(16500));
        for (int tick = 0; tick < 30; tick++) {
            int before = fragment.currentIndex;
            runOneTask();
            // Each tracker run may advance at most one name, so thirty runs walk from 0 to 4
            // rather than jump.
            assertTrue(fragment.currentIndex - before <= 1);
        }
        assertEquals(4, fragment.currentIndex);
        // Frames run between ticks (the tracker reposts itself at once, so the looper never idles).
        for (int tick = 0; tick < 200; tick++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(1));
            runOneTask();
        }
        // The row being recited is the one marked.
        int marked = 0;
        for (int c = 0; c < list.getChildCount(); c++) {
            View row = list.getChildAt(c);
            boolean current = list.getChildAdapterPosition(row) == fragment.currentIndex;
            // Only the row at currentIndex has the first colour; every other visible row must be
            // white.
            assertEquals(current ? 0xfff6efa9 : 0xffffffff, ((ColorDrawable) row.getBackground()).getColor());
            marked += current ? 1 : 0;
        }
        assertEquals(1, marked);

        // Stopped before idle(), because the self-reposting tracker would keep the looper busy.
        shadowOf(activity).clickMenuItem(R.id.action_play);
        assertFalse(fragment.player.isPlaying());
        idle();
    }

    @Test
    public void theEndOfTheRecitationTurnsTheIconBackAndPlayAgainReleasesTheOldPlayer() {
        idle();
        shadowOf(activity).clickMenuItem(R.id.action_play);
        MediaPlayer first = fragment.player;
        // 161100 ms is past the 161030 ms length set in setUp, so the tracker sees the end.
        ShadowSystemClock.advanceBy(Duration.ofMillis(161100));
        // Runs at most 50 tasks, stopping as soon as the fragment marks itself paused.
        for (int tick = 0; tick < 50 && !fragment.paused; tick++) {
            runOneTask();
        }
        assertTrue(fragment.paused);
        assertEquals(R.drawable.ic_play_arrow_black_24dp, shadowOf(activity.playItem.getIcon()).getCreatedFromResId());

        shadowOf(activity).clickMenuItem(R.id.action_play);
        // Replaying after the end must release the old player (END) and start a new one.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(fragment.player.isPlaying());
        shadowOf(activity).clickMenuItem(R.id.action_play);
        idle();
    }

    @Test
    public void backStopsTheRecitation() {
        idle();
        shadowOf(activity).clickMenuItem(R.id.action_play);
        // The drawer closed after the tab was picked: back goes to the tab.
        assertFalse(activity.findViewById(R.id.list).isShown());
        activity.onBackPressed();
        assertFalse(fragment.player.isPlaying());
        idle();
    }

    @Test
    public void leavingTheTabStopsTheRecitation() {
        idle();
        shadowOf(activity).clickMenuItem(R.id.action_play);
        MediaPlayer player = fragment.player;
        assertTrue(player.isPlaying());
        // Tab 0's row in the drawer (laid out when tab 7 was picked); no idling while the tracker runs.
        RecyclerView drawer = activity.findViewById(R.id.list);
        // Clicking the drawer row switches to tab 0 without the idling that the running tracker
        // would prevent.
        drawer.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Steps tasks until the player is released, since the stop on leaving may be posted.
        for (int tick = 0; tick < 50 && shadowOf(player).getState() != ShadowMediaPlayer.State.END; tick++) {
            runOneTask();
        }
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        idle();
    }

    @Test
    public void aNameIsSharedAsATextBlockAndOpensInTheCounter() {
        idle();
        View second = row(2);
        second.findViewById(R.id.button_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is a block with a heading line, then the Arabic, the transliteration and
        // the meaning, separated by blank lines.
        assertTrue(shared.contains("\n99 Names of Allah\n"));
        assertTrue(shared.contains("\n\nالرَّحِيمُ\n\nTransliteration\nAr-Rahim\n\nMeaning\nThe Most Merciful\n\n"));

        second.findViewById(R.id.zikr).performClick();
        Intent counter = shadowOf(activity).getNextStartedActivity();
        // The counter gets the Name itself under "NAME_DHIKR_KEY", and row 2 gives name id 2.
        assertEquals(2, (int) counter.<Name>getParcelableExtra("NAME_DHIKR_KEY").getNameId());
        DhikrActivity dhikr = Robolectric.buildActivity(DhikrActivity.class, counter).setup().get();
        // Building DhikrActivity from that Intent must show the same transliteration.
        assertEquals("Ar-Rahim", text(dhikr.findViewById(R.id.scroll), R.id.transliteration));
    }

    private static void runOneTask() {
        // Runs only the next queued task, unlike idle(), so the self-reposting tracker can be
        // stepped one run at a time.
        shadowOf(Looper.getMainLooper()).runOneTask();
    }
}
