/*
 * Robolectric tests for tab 6, the Qunoot, which is hosted in MainActivity. They check its texts,
 * font and size, playback and menu icon, the share and counter Intents, and pinch-to-zoom with the
 * Settings round trip. Three package-visible static helpers hold the playback sequences so any
 * test in the package can run them against another tab. The helpers take a Supplier of the
 * fragment's player rather than a player, because playing again can replace the player field, and
 * each get() reads the current one.
 */
package rooh.apps.naaz.com.offline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.Supplier;

import naaz.apps.quran.surah.islam.R;
import rooh.apps.naaz.com.offline.KunootModel;
import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.TestPrefs;
import rooh.apps.naaz.com.offline.zikr.DhikrActivity;

/** Tab 6, the Qunoot, reached from MainActivity's drawer. */
@RunWith(RobolectricTestRunner.class)
public class KunootFragmentTest {

    @Before
    public void setUp() {
        TestPrefs.reset();
        // Gives every data source a 1000 ms length so the shadow player can prepare and start the
        // Qunoot sound.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static MainActivity openTab() {
        MainActivity activity = StartScreen.start();
        // Tab 6 is picked as the drawer would pick it, so the fragment and its menu come up as in
        // the app.
        StartScreen.selectTab(activity, 6);
        return activity;
    }

    private static TextView view(MainActivity activity, int id) {
        return (TextView) activity.findViewById(id);
    }

    private static KunootFragment fragment(MainActivity activity) {
        // The shown tab is whichever fragment currently sits in fragmentContainer.
        return (KunootFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private static int playIcon(MainActivity activity) {
        // The play item belongs to the activity's menu even though the fragment plays the sound,
        // so its icon is read from MainActivity.
        return shadowOf(activity.playItem.getIcon()).getCreatedFromResId();
    }

    @Test
    public void showsTheQunootWithItsTranslationsInTheChosenFontAndSize() {
        // Stored before launch so the fragment reads 44 when it builds its views.
        QuranPrefs.setFontSize(44);
        MainActivity activity = openTab();
        assertEquals(activity.getString(R.string.kunoot), activity.toolbarTitleView.getText().toString());
        TextView arabic = view(activity, R.id.arabic);
        // Only the opening characters of the Arabic are compared, escaped so the source stays
        // ASCII.
        assertTrue(arabic.getText().toString().startsWith("\u0627\u064E\u0644\u0644\u0651\u064E\u0647\u064F\u0645\u0651\u064E"));
        assertEquals(44f, arabic.getTextSize(), 0.01f);
        assertNotNull(arabic.getTypeface());
        assertTrue(view(activity, R.id.transliteration).getText().toString().startsWith("Allah humma inna nasta-eenoka"));
        String translation = view(activity, R.id.translation).getText().toString();
        assertTrue(translation.startsWith("O Allah! We implore You"));
        // As on the kalima screen, the translation view holds the English and then the Urdu after
        // a blank line.
        assertTrue(translation.contains("\n\n\u0627\u0644\u06c1\u06cc !"));
        assertEquals("At-Tirmidhi: 464, Abu Dawud: 1425", view(activity, R.id.reference).getText().toString());
    }

    @Test
    public void playStartsTheQunootAudioAndStopItsEndOrBackTurnTheIconBack() {
        MainActivity activity = openTab();
        // The lambda reads the player field at each call, not once here.
        playStopEndAndBack(activity, () -> fragment(activity).player, R.raw.kunoot);
    }

    /** Play, stop, play to the end, then play and back: the sound, its state and the menu icon. */
    static void playStopEndAndBack(MainActivity activity, Supplier<MediaPlayer> player, int sound) {
        shadowOf(activity).clickMenuItem(R.id.action_play);
        ShadowMediaPlayer first = shadowOf(player.get());
        assertEquals(sound, first.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, first.getState());
        assertEquals(R.drawable.ic_stop_black_24dp, playIcon(activity));

        shadowOf(activity).clickMenuItem(R.id.action_play);
        // The player made by the first click must be stopped by the second, not swapped for
        // another.
        assertEquals(ShadowMediaPlayer.State.STOPPED, first.getState());
        assertEquals(R.drawable.ic_play_arrow_black_24dp, playIcon(activity));

        shadowOf(activity).clickMenuItem(R.id.action_play);
        // A new player may exist after the third click, so it is fetched again before the
        // completion callback fires.
        shadowOf(player.get()).invokeCompletionListener();
        assertEquals(R.drawable.ic_play_arrow_black_24dp, playIcon(activity));

        shadowOf(activity).clickMenuItem(R.id.action_play);
        // Back while playing must stop the sound and reset the icon; a back that left the tab
        // without stopping would fail on the STOPPED check.
        activity.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player.get()).getState());
        assertEquals(R.drawable.ic_play_arrow_black_24dp, playIcon(activity));
    }

    @Test
    public void playAgainReleasesTheStoppedPlayer() {
        MainActivity activity = openTab();
        playAgainReleases(activity, () -> fragment(activity).player);
    }

    /** Play, stop and play again: the first player is released, not only stopped. */
    static void playAgainReleases(MainActivity activity, Supplier<MediaPlayer> player) {
        shadowOf(activity).clickMenuItem(R.id.action_play);
        // Captured before the stop, since the third click may put a new player in the field.
        MediaPlayer first = player.get();
        shadowOf(activity).clickMenuItem(R.id.action_play);
        shadowOf(activity).clickMenuItem(R.id.action_play);
        // END means release() was called: replaying must free the old player rather than leave it
        // stopped.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    @Test
    public void leavingForTabTwoStopsTheQunoot() {
        MainActivity activity = openTab();
        // Tab 2 also shows the play item, so the icon check in playAndLeave is made on a visible
        // item.
        playAndLeave(activity, () -> fragment(activity).player, 2);
    }

    /** Play, then pick another tab: the recitation stops and that tab's item shows play. */
    static void playAndLeave(MainActivity activity, Supplier<MediaPlayer> player, int tab) {
        shadowOf(activity).clickMenuItem(R.id.action_play);
        MediaPlayer playing = player.get();
        // Switching tabs must stop the playing sound itself, checked on the instance captured
        // before the switch.
        StartScreen.selectTab(activity, tab);
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(playing).getState());
        assertEquals(R.drawable.ic_play_arrow_black_24dp, playIcon(activity));
    }

    @Test
    public void shareAndCounterPassTheQunootAsAKunootModel() {
        MainActivity activity = openTab();
        activity.findViewById(R.id.share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        KunootModel shared = share.getParcelableExtra("PARCEL");
        // The shared model holds the English and the Urdu as separate fields, not the joined text
        // the screen shows.
        assertTrue(shared.getTranslation().endsWith("infidels O Allah!"));
        assertTrue(shared.getUrduTranslation().startsWith("\u0627\u0644\u06c1\u06cc !"));
        assertEquals(activity.getString(R.string.kunoot), shared.getTitle());

        activity.findViewById(R.id.zikr).performClick();
        Intent dhikr = shadowOf(activity).getNextStartedActivity();
        assertEquals(DhikrActivity.class.getName(), dhikr.getComponent().getClassName());
        // The counter receives the same hadith reference the screen shows.
        assertEquals("At-Tirmidhi: 464, Abu Dawud: 1425", ((KunootModel) dhikr.getParcelableExtra("PARCEL")).getReference());
    }

    @Test
    public void pinchStoresTheSizeAndReturningFromSettingsRedraws() {
        QuranPrefs.setFontSize(40);
        MainActivity activity = openTab();
        // The pinch must both enlarge the text and store the size, rounded: a size of 47.6 would
        // be stored as 48.
        TestPrefs.pinch(activity.findViewById(R.id.zoom), 200f, 300f);
        float zoomed = view(activity, R.id.arabic).getTextSize();
        assertTrue(zoomed > 40f);
        assertEquals(Math.round(zoomed), QuranPrefs.getFontSize());

        shadowOf(activity).clickMenuItem(R.id.settings);
        // The stored size changes while Settings is open, so only the redraw done on the result
        // can show 52.
        QuranPrefs.setFontSize(52);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // Gives the redraw posted on the result time to run. The same activity is read afterwards,
        // since this tab redraws in place.
        StartScreen.idle(500);
        assertEquals(52f, view(activity, R.id.arabic).getTextSize(), 0.01f);
    }
}
