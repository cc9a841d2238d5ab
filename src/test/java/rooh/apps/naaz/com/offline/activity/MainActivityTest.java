/*
 * Robolectric tests for MainActivity as the host of the tabs. They cover switching tabs from the
 * drawer and what each tab shows, the drawer's shade and share button, opening the drawer on first
 * launch, the back-press rules with the two-second exit window, and when the rate dialog appears.
 * Four parallel arrays are indexed by tab number 0 to 7, so a new tab needs an entry at the same
 * index in each. Launch-count and first-launch state live in stored preferences; setUp resets
 * them, and several tests start MainActivity more than once within a test to move that state
 * forward.
 */
package rooh.apps.naaz.com.offline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import naaz.apps.quran.surah.islam.R;
import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.TestPrefs;
import rooh.apps.naaz.com.offline.UiUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The fragment class expected in fragmentContainer for each tab number.
     */
    private static final Class<?>[] FRAGMENTS = {SurahFragment.class, KalmaListFragment.class,
            AyatKursiFragment.class, DuaGroupFragment.class, RabbanaListFragment.class,
            DuaListFragment.class, KunootFragment.class, NamesFragment.class};
    /**
     * The string each tab's toolbar title ends with, by tab number.
     */
    private static final int[] TITLES = {R.string.home_title, R.string.kalima1, R.string.ayat_kursi,
            R.string.quranic, R.string.rabbana, R.string.hisnul, R.string.kunoot, R.string.names_of_allah};
    // Whether each tab shows the search and the play item
    private static final boolean[] SEARCH = {true, false, false, true, true, true, false, true};
    /**
     * Only tabs 2, 6 and 7 play audio, so only they show the play item.
     */
    private static final boolean[] PLAY = {false, false, true, false, false, false, true, true};

    @Before
    public void setUp() {
        TestPrefs.reset();
    }

    /** The drawer's tab list shows only while the drawer is open. */
    private static boolean drawerShown(MainActivity activity) {
        // isShown is true only when the view and every ancestor are visible, so a closed drawer
        // hides it.
        return activity.findViewById(R.id.list).isShown();
    }

    @Test
    public void eachTabFromTheDrawerShowsItsFragmentTitleAndMenuAndTheDrawerCloses() {
        MainActivity activity = StartScreen.start();
        // The launch menu is tab 0's: search only.
        assertTrue(activity.searchItem.isVisible());
        assertFalse(activity.playItem.isVisible() || activity.translationItem.isVisible() || activity.settingsItem.isVisible());
        // Tab 0 comes last, so its fragment and menu are also checked after it was left, not only
        // at launch.
        for (int tab : new int[]{1, 2, 3, 4, 5, 6, 7, 0}) {
            StartScreen.selectTab(activity, tab);
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            assertSame(FRAGMENTS[tab], shown.getClass());
            assertTrue(shown.getView().isShown());
            // endsWith allows text before the tab's title.
            assertTrue(activity.toolbarTitleView.getText().toString().endsWith(activity.getString(TITLES[tab])));
            assertEquals(SEARCH[tab], activity.searchItem.isVisible());
            assertEquals(PLAY[tab], activity.playItem.isVisible());
            assertFalse(drawerShown(activity));
        }
    }

    @Test
    public void drawerFadesTheTabsShadeAndItsShareButtonOffersTheStoreLink() {
        MainActivity activity = StartScreen.start();
        StartScreen.openDrawer(activity);
        ColorDrawable shade = (ColorDrawable) activity.findViewById(R.id.layout_main).getBackground();
        // Fully open, the drawer fades the main layout to the shade UiUtils gives for alpha 1.
        assertEquals(UiUtils.alphaToColor(1f), shade.getColor());

        activity.findViewById(R.id.share_).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text must end with the store page query for the app's own package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=naaz.apps.quran.surah.islam"));
    }

    @Test
    public void theFirstLaunchOpensTheDrawerOnceAndTheNextDoesNot() {
        MainActivity first = StartScreen.start();
        // The drawer does not open at once on first launch; a delayed post opens it within a
        // second.
        assertFalse(drawerShown(first));
        StartScreen.idle(1000);
        assertTrue(drawerShown(first));

        // The second launch sees the first-launch flag already stored and must not open the
        // drawer.
        MainActivity next = StartScreen.start();
        StartScreen.idle(1000);
        assertFalse(drawerShown(next));
    }

    @Test
    public void backAtTabZeroLeavesTheBookmarkedListThenExitsOnlyOnASecondPressWithinTwoSeconds() throws Exception {
        // Marks the first launch as done, so the drawer cannot open by itself and take the back
        // presses.
        QuranPrefs.clearFirstLaunch();
        MainActivity activity = StartScreen.start();
        ((ViewGroup) activity.findViewById(R.id.switch1)).getChildAt(1).performClick();
        StartScreen.idle(0);
        RecyclerView surahs = activity.findViewById(R.id.recycler_surah_view);
        // The second segment of switch1 shows only bookmarks, and reset preferences leave none.
        assertEquals(0, surahs.getAdapter().getItemCount());
        activity.onBackPressed();
        // Back on the bookmarked list returns to the full list of 114 without counting as an exit
        // press.
        assertEquals(114, surahs.getAdapter().getItemCount());
        assertNull(ShadowToast.getLatestToast());

        // Shown again after leaving it on Bookmarked, tab 0 is on All: search and back act on the list shown.
        ((ViewGroup) activity.findViewById(R.id.switch1)).getChildAt(1).performClick();
        StartScreen.selectTab(activity, 1);
        // Leaving tab 0 while on Bookmarked and coming back must show All again, so the search
        // below runs over all surahs.
        StartScreen.selectTab(activity, 0);
        RecyclerView shown = activity.findViewById(R.id.recycler_surah_view);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.search));
        ((SearchView) activity.searchItem.getActionView()).setQuery("Ikhlas", false);
        // The filter may publish off the calling thread, so the count is polled until one row
        // remains.
        QuranJobsTest.waitFor(() -> shown.getAdapter().getItemCount() == 1);
        assertEquals("112", QuranJobsTest.text(QuranJobsTest.row(shown, 0), R.id.surah_idTextView));

        activity.onBackPressed();
        assertEquals(activity.getString(R.string.double_back), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // 2100 ms is past the two-second window, so the next back counts as a first press again
        // and only the one after it finishes.
        StartScreen.idle(2100);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theShownTabClosesTheDrawerBackAtItsRootOpensItAndThenFollowsTheExitRule() {
        MainActivity activity = StartScreen.start();
        StartScreen.selectTab(activity, 3);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Picking the tab already shown keeps the same fragment instance and only closes the
        // drawer.
        StartScreen.selectTab(activity, 3);
        assertSame(shown, activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer));
        assertFalse(drawerShown(activity));

        activity.onBackPressed();
        // Back at a tab's root opens the drawer; the wait lets the opening finish before isShown
        // is read.
        StartScreen.idle(500);
        assertTrue(drawerShown(activity));
        assertNull(ShadowToast.getLatestToast());

        // With the drawer open, back asks no tab.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.double_back), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private static AlertDialog launchAndFindRateDialog() {
        // Clears dialogs from earlier launches, so only this launch's dialogs are searched.
        ShadowDialog.reset();
        MainActivity activity = StartScreen.start();
        // Waits long enough for the delayed rate check to have posted its dialog.
        StartScreen.idle(7500);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                return (AlertDialog) dialog;
            }
        }
        // Null means this launch showed no rate dialog.
        return null;
    }

    private static void setInstallTime(long time) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The rate check reads firstInstallTime from the package info, so changing it here moves
        // the install delay.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).firstInstallTime = time;
    }

    @Test
    public void rateDialogShowsOnTheThirdLaunchAndNeverAgainAfterNever() {
        // An install time of 0 lies far in the past, so the install delay never holds the dialog
        // back.
        setInstallTime(0);
        assertNull(launchAndFindRateDialog());
        assertNull(launchAndFindRateDialog());
        AlertDialog dialog = launchAndFindRateDialog();
        // The negative button means never: neither of the next two launches may show it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        assertNull(launchAndFindRateDialog());
        assertNull(launchAndFindRateDialog());
    }

    @Test
    public void rateDialogWaitsForTheInstallDelayAndAsksAgainAfterLater() {
        // An install a minute in the future fails the delay check, so three launches show nothing.
        setInstallTime(System.currentTimeMillis() + 60_000L);
        for (int i = 0; i < 3; i++) {
            assertNull(launchAndFindRateDialog());
        }
        setInstallTime(0);
        // With the delay met, the fourth launch shows the dialog. The neutral button means later.
        launchAndFindRateDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();

        assertNull(launchAndFindRateDialog());
        assertNull(launchAndFindRateDialog());
        // After later the dialog waits two launches and shows on the third.
        assertTrue(launchAndFindRateDialog().isShowing());
    }
}
