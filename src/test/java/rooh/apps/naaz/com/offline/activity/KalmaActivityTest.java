/*
 * Robolectric tests for KalmaActivity, which shows one of the six kalimas. They check the texts it
 * shows, paging between 1 and 6, playback with its menu icon, the share and counter Intents, and
 * the font size kept in QuranPrefs. Every test starts from reset preferences and a fake media
 * length. The start helper builds the activity with the same "position" extra the list tab sends,
 * then drains the main looper so posted work has run before any assertion. Tests that later need
 * lifecycle steps or result delivery keep the ActivityController that start returns; the rest use
 * open.
 */
package rooh.apps.naaz.com.offline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import naaz.apps.quran.surah.islam.R;
import rooh.apps.naaz.com.offline.KunootModel;
import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.TestPrefs;
import rooh.apps.naaz.com.offline.zikr.DhikrActivity;

/** KalmaActivity opened as KalmaListFragment opens it: with the "position" extra. */
@RunWith(RobolectricTestRunner.class)
public class KalmaActivityTest {

    @Before
    public void setUp() {
        // Clears stored settings such as font size and launch state, so a size or flag from an
        // earlier test cannot change what this one sees.
        TestPrefs.reset();
        // Each data source reports a 1000 ms length, so the shadow player has media information
        // for the raw kalima sounds and can be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static KalmaActivity open(int position) {
        return start(position).get();
    }

    private static ActivityController<KalmaActivity> start(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KalmaActivity.class);
        intent.putExtra("position", position);
        // setup() runs the activity through create, start and resume and makes it visible, so
        // menus and views exist before the looper is drained.
        ActivityController<KalmaActivity> controller = Robolectric.buildActivity(KalmaActivity.class, intent).setup();
        // Runs anything the activity posted during setup; without it, later assertions could see
        // views before their posted updates.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static TextView view(Activity activity, int id) {
        // The cast assumes the id names a TextView. A missing id gives null here and a
        // NullPointerException in text().
        return (TextView) activity.findViewById(id);
    }

    private static String text(Activity activity, int id) {
        return view(activity, id).getText().toString();
    }

    private static int iconRes(MenuItem item) {
        // Compares icons by the resource id Robolectric recorded when the drawable was loaded,
        // since a fresh drawable instance is made on each icon change.
        return shadowOf(item.getIcon()).getCreatedFromResId();
    }

    @Test
    public void tabOneListsTheSixKalimasOpensTheTappedOneAndItsUpArrowReturns() throws Exception {
        // Goes through the main screen, so the Intent under test is the one the list really
        // builds, not one made by hand.
        MainActivity main = StartScreen.start();
        StartScreen.selectTab(main, 1);
        assertEquals("6 Kalima", main.toolbarTitleView.getText().toString());
        assertEquals("Kalima 1", text(main, R.id.one));
        assertEquals("Kalima 6", text(main, R.id.six));
        main.findViewById(R.id.ivThree).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(KalmaActivity.class.getName(), intent.getComponent().getClassName());
        // Builds the activity from the captured Intent, so the "position" extra sent for the third
        // row must give "3 / 6".
        KalmaActivity activity = Robolectric.buildActivity(KalmaActivity.class, intent).setup().get();
        assertEquals("3 / 6", text(activity, R.id.total));
        StartScreen.assertUpReturnsToMain(activity);
    }

    @Test
    public void showsTheKalimaItWasOpenedAtInTheSavedSize() {
        // Set before the activity is created, because the size is read while the screen is built.
        QuranPrefs.setFontSize(44);
        KalmaActivity activity = open(3);
        // A kalima array holds the Arabic at 0, the transliteration at 1 and two translations at 2
        // and 3. The translation view joins the last two with a blank line.
        String[] kalima = activity.getResources().getStringArray(R.array._3);
        assertEquals(kalima[0], text(activity, R.id.arabic));
        assertEquals(kalima[1], text(activity, R.id.transliteration));
        assertEquals(kalima[2] + "\n\n" + kalima[3], text(activity, R.id.translation));
        assertEquals("3 / 6", text(activity, R.id.total));
        assertEquals(44f, view(activity, R.id.arabic).getTextSize(), 0.01f);
        assertNotNull(view(activity, R.id.arabic).getTypeface());
    }

    @Test
    public void previousAndNextStopAtOneAndSix() {
        KalmaActivity activity = open(2);
        TextView previous = view(activity, R.id.previous);
        TextView next = view(activity, R.id.next);
        // Starting at 2, the first click reaches 1. The second click, made from 1, must leave the
        // screen at 1.
        previous.performClick();
        previous.performClick();
        assertEquals("1 / 6", text(activity, R.id.total));
        // At the first kalima the previous button shows "--" and is disabled instead of naming a
        // kalima.
        assertEquals("--", previous.getText().toString());
        assertFalse(previous.isEnabled());
        assertEquals(activity.getResources().getStringArray(R.array._1)[0], text(activity, R.id.arabic));

        // From 1, five clicks reach 6, and the sixth must hold at 6 rather than run past the end.
        for (int i = 0; i < 6; i++) {
            next.performClick();
        }
        assertEquals("6 / 6", text(activity, R.id.total));
        assertEquals("--", next.getText().toString());
        assertFalse(next.isEnabled());
        assertTrue(previous.isEnabled());
        // The previous label names the kalima it leads to: from 6 it reads "5".
        assertEquals("5", previous.getText().toString());
        assertEquals(activity.getResources().getStringArray(R.array._6)[0], text(activity, R.id.arabic));
    }

    @Test
    public void playStartsTheKalimasAudioAndStopOrItsEndTurnsTheIconBack() {
        // Opened at 4, so the sound must be the raw resource numbered 4.
        KalmaActivity activity = open(4);
        MenuItem play = activity.playMenuItem;

        shadowOf(activity).clickMenuItem(R.id.action_play);
        ShadowMediaPlayer player = shadowOf(activity.player);
        assertEquals(R.raw._4, player.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(R.drawable.ic_stop_black_24dp, iconRes(play));

        // A second click stops playback and turns the icon back to play.
        shadowOf(activity).clickMenuItem(R.id.action_play);
        assertEquals(ShadowMediaPlayer.State.STOPPED, player.getState());
        assertEquals(R.drawable.ic_play_arrow_black_24dp, iconRes(play));

        shadowOf(activity).clickMenuItem(R.id.action_play);
        assertEquals(R.drawable.ic_stop_black_24dp, iconRes(play));
        // Fires the completion callback as if the sound had ended. The icon must return to play
        // without any click.
        shadowOf(activity.player).invokeCompletionListener();
        assertEquals(R.drawable.ic_play_arrow_black_24dp, iconRes(play));
        shadowOf(activity).clickMenuItem(R.id.action_play);
        // Reads activity.player again, because playing after a finish may have put a new player in
        // that field.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.player).getState());
    }

    @Test
    public void playAgainReleasesTheStoppedPlayerAndLeavingReleasesThePlayingOne() {
        // The controller is kept so the activity can be paused, stopped and destroyed at the end.
        ActivityController<KalmaActivity> controller = start(4);
        KalmaActivity activity = controller.get();
        shadowOf(activity).clickMenuItem(R.id.action_play);
        ShadowMediaPlayer first = shadowOf(activity.player);
        shadowOf(activity).clickMenuItem(R.id.action_play);
        shadowOf(activity).clickMenuItem(R.id.action_play);
        // Play, stop, play: the first player must be fully released (END), not only left stopped.
        assertEquals(ShadowMediaPlayer.State.END, first.getState());
        ShadowMediaPlayer playing = shadowOf(activity.player);
        // Destroying the activity while a sound plays must release that player too.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, playing.getState());
    }

    @Test
    public void shareAndCounterPassTheKalimaAsAKunootModel() {
        KalmaActivity activity = open(5);
        String[] kalima = activity.getResources().getStringArray(R.array._5);

        activity.findViewById(R.id.share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // Sharing passes the Arabic (index 0), the second translation (index 3) and the title
        // "Kalima 5" in a KunootModel under "PARCEL".
        KunootModel shared = share.getParcelableExtra("PARCEL");
        assertEquals(kalima[0], shared.getArabic());
        assertEquals(kalima[3], shared.getUrduTranslation());
        assertEquals("Kalima 5", shared.getTitle());

        activity.findViewById(R.id.zikr).performClick();
        Intent dhikr = shadowOf(activity).getNextStartedActivity();
        assertEquals(DhikrActivity.class.getName(), dhikr.getComponent().getClassName());
        KunootModel counted = dhikr.getParcelableExtra("PARCEL");
        // The counter gets the first translation (index 2), and the kalima number as text for its
        // reference.
        assertEquals(kalima[2], counted.getTranslation());
        assertEquals("5", counted.getReference());
    }

    @Test
    public void aPinchKeepsTheSizeItEndedOnForTheNextKalimaAndSettings() {
        KalmaActivity activity = open(1);
        // After the pinch the Arabic must be larger than 50. Moving to the next kalima must keep
        // that exact size.
        TestPrefs.pinch(activity.findViewById(R.id.zoom), 200f, 330f);
        float zoomed = view(activity, R.id.arabic).getTextSize();
        assertTrue(zoomed > 50f);
        view(activity, R.id.next).performClick();
        assertEquals(zoomed, view(activity, R.id.arabic).getTextSize(), 0.01f);

        shadowOf(activity).clickMenuItem(R.id.settings);
        // Settings is built from the Intent the activity started for a result, so it reads the
        // same stored size.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        // The slider runs from 24.
        assertEquals(Math.round(zoomed) - 24, ((DiscreteSeekBar) settings.findViewById(R.id.seek_bar)).getProgress());
    }

    @Test
    public void returningFromSettingsRebuildsTheScreenWithTheNewSettings() {
        ActivityController<KalmaActivity> controller = start(2);
        KalmaActivity activity = controller.get();
        shadowOf(activity).clickMenuItem(R.id.settings);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // The size changes while Settings is open, so only a redraw after the result can show 52.
        QuranPrefs.setFontSize(52);
        shadowOf(activity).receiveResult(new Intent(activity, SettingsActivity.class), Activity.RESULT_OK, null);
        // Lets the rebuild posted on receiving the result run before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Fetched again from the controller, because rebuilding can replace the activity instance;
        // position 2 must survive it.
        KalmaActivity rebuilt = controller.get();
        assertEquals(52f, view(rebuilt, R.id.arabic).getTextSize(), 0.01f);
        assertEquals("2 / 6", text(rebuilt, R.id.total));
    }

}
