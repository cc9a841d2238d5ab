/*
 * Drives the Ayat al-Kursi tab of MainActivity under Robolectric: the verse in the chosen script
 * and translations, the translations dialog, playback of the recitation, sharing, pinch zoom, and
 * the return from settings. Every test resets QuranPrefs and gives ShadowMediaPlayer a one-second
 * length for any data source, so the raw recitation can be prepared and played. The playback
 * checks are shared helpers in KunootFragmentTest. They get the player through a supplier, so each
 * check reads the fragment's current player.
 */
package rooh.apps.naaz.com.offline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import naaz.apps.quran.surah.islam.R;
import rooh.apps.naaz.com.offline.Content;
import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.TestPrefs;

/** Tab 2, Ayat al-Kursi, reached from MainActivity's drawer (default translations: transliteration and en.ahmedraza). */
@RunWith(RobolectricTestRunner.class)
public class AyatKursiFragmentTest {
    /**
     * Openings of the Arabic text in the simple and the uthmani script. They are matched with
     * startsWith against the arabic view and the shared title.
     */
    private static final String SIMPLE_START = "\u0627\u0644\u0644\u064e\u0651\u0647\u064f \u0644\u064e\u0627 ";
    private static final String UTHMANI_START = "\u0671\u0644\u0644\u064e\u0651\u0647\u064f \u0644\u064e\u0622 ";

    @Before
    public void setUp() {
        TestPrefs.reset();
        // MediaInfo(1000, 0) gives every data source a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static MainActivity openTab() {
        MainActivity activity = StartScreen.start();
        // Index 2 of the drawer, as StartScreen.selectTab numbers it, is the Ayat al-Kursi tab.
        StartScreen.selectTab(activity, 2);
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static AyatKursiFragment fragment(MainActivity activity) {
        return (AyatKursiFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @Test
    public void showsTheVerseInTheChosenScriptWithTheChosenTranslations() {
        // The script is set before the tab opens, so the first load already shows uthmani text
        // while the translations stay at their defaults.
        QuranPrefs.setArabicType(1);
        MainActivity activity = openTab();
        assertEquals(activity.getString(R.string.ayat_kursi), activity.toolbarTitleView.getText().toString());
        assertTrue(text(activity, R.id.arabic).startsWith(UTHMANI_START));
        assertTrue(text(activity, R.id.transliteration).startsWith("Allahu la ilaha illa huwal hayyul qayyum"));
        assertEquals("en.ahmedraza 2:255 (wording not included)", text(activity, R.id.translation));
    }

    @Test
    public void confirmingTheTranslationsDialogReloadsWithTheCheckedOnes() {
        MainActivity activity = openTab();
        shadowOf(activity).clickMenuItem(R.id.translation);
        // The 500 ms idle lets the dialog appear before it is read.
        StartScreen.idle(500);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 0 unchecks transliteration and position 14 checks ur.maududi. Only the positive
        // button reloads the tab, which then hides the transliteration view and joins the two
        // translations with a blank line.
        dialog.getListView().performItemClick(null, 0, 0);
        dialog.getListView().performItemClick(null, 14, 14);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartScreen.idle(500);
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.transliteration).getVisibility());
        assertEquals("en.ahmedraza 2:255 (wording not included)\n\nur.maududi 2:255 (wording not included)",
                text(activity, R.id.translation));
    }

    @Test
    public void playStartsTheRecitationAndStopItsEndOrBackTurnTheIconBack() {
        MainActivity activity = openTab();
        // R.raw.ayat_kursi is the resource the helper expects the player to have been given.
        KunootFragmentTest.playStopEndAndBack(activity, () -> fragment(activity).player, R.raw.ayat_kursi);
    }

    @Test
    public void playAgainReleasesTheStoppedPlayer() {
        MainActivity activity = openTab();
        KunootFragmentTest.playAgainReleases(activity, () -> fragment(activity).player);
    }

    @Test
    public void leavingForTabSixStopsTheRecitation() {
        MainActivity activity = openTab();
        KunootFragmentTest.playAndLeave(activity, () -> fragment(activity).player, 6);
    }

    @Test
    public void shareZoomAndReturnFromSettings() {
        // Size 40 is the zoom's starting point. The pinch widens the fingers from 200 to 300 px,
        // which enlarges the arabic text and stores the rounded size back in QuranPrefs.
        QuranPrefs.setFontSize(40);
        MainActivity activity = openTab();
        activity.findViewById(R.id.share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The shared content carries simple-script text, because the script is still at its
        // default here.
        assertTrue(((Content) share.getParcelableExtra("PARCEL")).getTitle().startsWith(SIMPLE_START));
        assertEquals(activity.getString(R.string.ayat_kursi), share.getStringExtra("SURAH"));

        TestPrefs.pinch(activity.findViewById(R.id.zoom), 200f, 300f);
        float zoomed = ((TextView) activity.findViewById(R.id.arabic)).getTextSize();
        assertTrue(zoomed > 40f);
        assertEquals(Math.round(zoomed), QuranPrefs.getFontSize());

        // The prefs are changed while settings is open. The RESULT_OK result then makes the tab
        // reload them, so it shows uthmani text at exactly 52.
        shadowOf(activity).clickMenuItem(R.id.settings);
        QuranPrefs.setArabicType(1);
        QuranPrefs.setFontSize(52);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        StartScreen.idle(500);
        assertTrue(text(activity, R.id.arabic).startsWith(UTHMANI_START));
        assertEquals(52f, ((TextView) activity.findViewById(R.id.arabic)).getTextSize(), 0.01f);
    }
}
