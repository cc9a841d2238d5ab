/*
 * Exercises tab 0's surah list and the Quran reader under Robolectric, rebuilding MainActivity for
 * each test with reset preferences and database and an Arabic text size of 38. Tests tap rows,
 * toggles, menu items and dialogs, then build the next activity from the intent the shadow
 * recorded, because Robolectric does not start activities itself. The static helpers idle,
 * waitFor, row and text are also used by PlayerJobsTest. Search results are waited for with
 * waitFor, which polls with real sleeps between looper idles.
 */
package rooh.apps.naaz.com.offline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import naaz.apps.quran.surah.islam.R;
import rooh.apps.naaz.com.offline.ApplicationMain;
import rooh.apps.naaz.com.offline.BookmarkStore;
import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.TestPrefs;
import rooh.apps.naaz.com.offline.dialog.NavigateAlertDialog;

/** Tab 0's surah list and the reader, run from the start as a user taps through them. */
@RunWith(RobolectricTestRunner.class)
public class QuranJobsTest {

    /**
     * Rebuilt in setUp for every test; open and clickToggle act on this instance.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestPrefs.reset();
        TestPrefs.resetDatabase();
        // AsyncTask work runs inline on the calling thread, so loads finish during idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Baseline size of 38; the pinch test expects a larger value than this.
        ApplicationMain.setArabicTextSize(38);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 10 ms of real time, about 2 seconds; unlike PlayerJobsTest's
        // version, there is no final idle before the assertion.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static View row(RecyclerView list, int position) {
        // Scrolling and idling first lets the RecyclerView bind the position, since
        // findViewHolderForAdapterPosition returns holders only for laid-out rows.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private RecyclerView surahList() {
        return main.findViewById(R.id.recycler_surah_view);
    }

    /** Taps the surah in tab 0's list and opens the reader with the intent the tap starts. */
    private QuranActivity open(int surah) {
        // Rows are zero-based: surah 112 sits at position 111.
        row(surahList(), surah - 1).performClick();
        return start(shadowOf(main).getNextStartedActivity());
    }

    private static QuranActivity start(Intent intent) {
        QuranActivity reader = Robolectric.buildActivity(QuranActivity.class, intent).setup().get();
        idle();
        return reader;
    }

    @Test
    public void tabZeroListsTheSurahsAndSearchFilters() throws Exception {
        RecyclerView list = surahList();
        // One row per surah, 114 in all.
        assertEquals(114, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("1", text(first, R.id.surah_idTextView));
        assertEquals("\u0627\u0644\u0641\u0627\u062a\u062d\u0629", text(first, R.id.arabic_textView));
        assertEquals("The Opener", text(first, R.id.translate_textView));
        // Position 113 is the last surah, 114.
        assertEquals("An-Nas", text(row(list, 113), R.id.verses));
        assertEquals("\u0627\u0644\u0625\u0646\u0633\u0627\u0646", text(row(list, 75), R.id.arabic_textView));

        // A search for "Ikhlas" filters the list down to the single row of surah 112.
        search("Ikhlas");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("112", text(row(list, 0), R.id.surah_idTextView));
    }

    private void search(String query) {
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SurahFragment) {
                // The listener is driven directly for each SurahFragment found, instead of text
                // being typed into a SearchView.
                new SearchTextListener((SurahFragment) fragment).onQueryTextChange(query);
            }
        }
    }

    @Test
    public void aBookmarkedSurahOpenedFromASearchStaysTheMarkedOne() throws Exception {
        BookmarkStore.addBookmark("1", 1, main);
        BookmarkStore.addBookmark("112", 1, main);
        // Toggle position 1 lists only bookmarked surahs, here 1 and 112.
        clickToggle(1);
        search("Ikhlas");
        waitFor(() -> surahList().getAdapter().getItemCount() == 1);
        row(surahList(), 0).performClick();
        idle();
        // Opening 112 from the filtered list marks its row as the selected one.
        assertTrue(row(surahList(), 0).isSelected());
        search("");
        waitFor(() -> surahList().getAdapter().getItemCount() == 2);
        // With the search cleared, 112 moves to position 1 and the selection follows it instead of
        // staying at position 0.
        assertFalse(row(surahList(), 0).isSelected());
        assertTrue(row(surahList(), 1).isSelected());
    }

    @Test
    public void bookmarkedToggleShowsSurahsWithBookmarksAndOpensThemInBookmarksMode() {
        View noItems = main.findViewById(R.id.noItems);
        clickToggle(1);
        // With no bookmarks, the bookmarked view shows its empty message and no rows.
        assertEquals(View.VISIBLE, noItems.getVisibility());
        assertEquals(0, surahList().getAdapter().getItemCount());

        clickToggle(0);
        // Position 35 is surah 36; the star at position 4 bookmarks its ayah 5.
        row(surahList(), 35).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        QuranActivity reader = start(opened);
        row(reader.reciterListView, 4).findViewById(R.id.favorite).performClick();
        reader.finish();
        // Returning the result to MainActivity lets the bookmarked list reload before the toggle
        // is checked.
        shadowOf(main).receiveResult(opened, android.app.Activity.RESULT_CANCELED, null);
        idle();

        clickToggle(1);
        assertEquals(View.GONE, noItems.getVisibility());
        assertEquals(1, surahList().getAdapter().getItemCount());
        row(surahList(), 0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("BOOKMARKS", false));
        QuranActivity bookmarks = start(intent);
        // One bookmarked ayah plus the one extra row the adapter adds beyond the ayat, the same
        // pattern as the 4 + 1 of surah 112 below.
        assertEquals(2, bookmarks.reciterListView.getAdapter().getItemCount());
        assertEquals("5", text(row(bookmarks.reciterListView, 0), R.id.txtNumber));
        // In bookmarks mode the player bar is hidden.
        assertEquals(View.GONE, bookmarks.findViewById(R.id.player).getVisibility());
    }

    private void clickToggle(int position) {
        android.view.ViewGroup toggle = main.findViewById(R.id.switch1);
        toggle.getChildAt(position).performClick();
        idle();
    }

    @Test
    public void tappingASurahOpensItsAyatWithNumberTransliterationAndTranslations() {
        QuranActivity reader = open(112);
        RecyclerView list = reader.reciterListView;
        // Surah 112 has 4 ayat, plus the one extra row.
        assertEquals(4 + 1, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertTrue(text(first, R.id.arabic).startsWith("\u0642\u064F\u0644\u0652 \u0647\u064F\u0648\u064E"));
        assertEquals("1", text(first, R.id.txtNumber));
        assertEquals("Qul huwa Allahu ahadun", text(first, R.id.transliteration));
        assertEquals("en.ahmedraza 112:1 (wording not included)", text(first, R.id.translation));
        assertEquals("112", ((TextView) reader.findViewById(R.id.surahNum)).getText().toString());

        // Changing the Arabic type and reopening gives the first ayah different starting text.
        QuranPrefs.setArabicType(1);
        reader = open(112);
        assertTrue(text(row(reader.reciterListView, 0), R.id.arabic).startsWith("\u0642\u064F\u0644\u06E1"));
    }

    @Test
    public void starBookmarksAnAyahASecondTapRemovesItAndItSurvivesReopening() {
        QuranActivity reader = open(1);
        // Position 2 is ayah 3, so the store records 3.
        ImageView star = row(reader.reciterListView, 2).findViewById(R.id.favorite);
        star.performClick();
        idle();
        assertEquals(R.drawable.star_filled, shadowOf(((ImageView) row(reader.reciterListView, 2)
                .findViewById(R.id.favorite)).getDrawable()).getCreatedFromResId());
        assertEquals(java.util.Arrays.asList(3), BookmarkStore.getBookmarks("1", reader));

        // Finishing and reopening reads the star back from the store rather than from the old
        // views.
        reader.finish();
        reader = open(1);
        ImageView reopened = row(reader.reciterListView, 2).findViewById(R.id.favorite);
        assertEquals(R.drawable.star_filled, shadowOf(reopened.getDrawable()).getCreatedFromResId());
        reopened.performClick();
        // A second tap on a filled star removes the bookmark.
        assertTrue(BookmarkStore.getBookmarks("1", reader).isEmpty());
    }

    @Test
    public void previousNextAndGoToKeepTheButtonsAndStarsOfTheSurahShown() {
        QuranActivity reader = open(112);
        TextView previous = reader.findViewById(R.id.previous);
        TextView next = reader.findViewById(R.id.next);
        assertEquals("111", previous.getText().toString());
        // Ayah 2 of 112 is starred before moving on, so the last goTo can show it kept.
        star(reader, 1).performClick();
        next.performClick();
        idle();
        assertEquals("113", ((TextView) reader.findViewById(R.id.surahNum)).getText().toString());
        assertEquals(5 + 1, reader.reciterListView.getAdapter().getItemCount());
        // The same position in 113 must not inherit 112's star.
        assertFalse(starred(reader, 1));
        star(reader, 3).performClick();
        assertEquals(java.util.Arrays.asList(4), BookmarkStore.getBookmarks("113", reader));
        // 114 is the last surah, so next shows "--" and is disabled.
        next.performClick();
        idle();
        assertEquals("--", next.getText().toString());
        assertFalse(next.isEnabled());
        assertEquals("113", previous.getText().toString());
        assertEquals(6 + 1, reader.reciterListView.getAdapter().getItemCount());

        goTo(reader, 36, 12);
        assertEquals("36", ((TextView) reader.findViewById(R.id.surahNum)).getText().toString());
        assertEquals(83 + 1, reader.reciterListView.getAdapter().getItemCount());
        // Going to ayah 12 scrolls it to the top, which is zero-based position 11.
        assertEquals(11, ((LinearLayoutManager) reader.reciterListView.getLayoutManager())
                .findFirstVisibleItemPosition());
        assertEquals("35", previous.getText().toString());
        assertEquals("37", next.getText().toString());
        next.performClick();
        idle();
        assertEquals("37", ((TextView) reader.findViewById(R.id.surahNum)).getText().toString());

        goTo(reader, 1, 1);
        // Surah 1 has no previous, so that button shows "--" and is disabled.
        assertEquals("--", previous.getText().toString());
        assertFalse(previous.isEnabled());
        assertEquals("2", next.getText().toString());

        goTo(reader, 112, 1);
        assertEquals("111", previous.getText().toString());
        // The star set on ayah 2 earlier survives the moves, and ayah 3 stays empty.
        assertTrue(starred(reader, 1));
        assertFalse(starred(reader, 2));
    }

    private static void goTo(QuranActivity reader, int surah, int ayah) {
        // Tapping the toolbar's title area opens the navigate dialog; surah and ayah are picked by
        // zero-based position.
        reader.findViewById(R.id.toolLayout).performClick();
        idle();
        NavigateAlertDialog dialog = (NavigateAlertDialog) ShadowDialog.getLatestDialog();
        clickRow(dialog.findViewById(R.id.navigate_surahs), surah - 1);
        clickRow(dialog.findViewById(R.id.navigate_ayats), ayah - 1);
        dialog.findViewById(R.id.navigate_confirm).performClick();
        idle();
    }

    private static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        // Measuring and laying out at a fixed 400 by 1200 gives the list bounds, so the view
        // holder for the scrolled position exists before it is clicked.
        list.measure(0, 0);
        list.layout(0, 0, 400, 1200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static ImageView star(QuranActivity reader, int position) {
        return row(reader.reciterListView, position).findViewById(R.id.favorite);
    }

    private static boolean starred(QuranActivity reader, int position) {
        return shadowOf(star(reader, position).getDrawable()).getCreatedFromResId() == R.drawable.star_filled;
    }

    @Test
    public void translationsDialogReloadsWithExactlyTheCheckedTranslations() {
        QuranActivity reader = open(112);
        shadowOf(reader).clickMenuItem(R.id.translation);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        // The dialog lists 23 translations.
        assertEquals(23, items.getAdapter().getCount());
        // Taps toggle items 1, 5 and 14; the reload must show exactly the checked set, so the
        // default en.ahmedraza text seen earlier is gone.
        items.performItemClick(null, 1, 1);
        items.performItemClick(null, 5, 5);
        items.performItemClick(null, 14, 14);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        String translation = text(row(reader.reciterListView, 0), R.id.translation);
        assertTrue(translation, translation.startsWith("Say, \"He is Allah, [who is] One"));
        assertTrue(translation.endsWith("\u06a9\u06c1\u0648\u060c \u0648\u06c1 \u0627\u0644\u0644\u06c1 \u06c1\u06d2\u060c \u06cc\u06a9\u062a\u0627"));
        assertFalse(translation.contains("ahmedraza"));
    }

    @Test
    public void searchKeepsMatchingAyatWithTheMatchHighlighted() throws Exception {
        QuranActivity reader = open(1);
        SearchView search = (SearchView) reader.toolbar.getMenu().findItem(R.id.search).getActionView();
        // The upper-case query still matches, leaving 2 ayat plus the extra row.
        search.setQuery("RAHMANI", false);
        waitFor(() -> reader.reciterListView.getAdapter().getItemCount() == 2 + 1);
        View second = row(reader.reciterListView, 1);
        assertEquals("3", text(second, R.id.txtNumber));
        CharSequence transliteration = ((TextView) second.findViewById(R.id.transliteration)).getText();
        // The match in the transliteration is marked by at least one span.
        assertTrue(((Spanned) transliteration).getSpans(0, transliteration.length(), Object.class).length > 0);
    }

    @Test
    public void pinchZoomStoresTheSizeAndSettingsApplyOnReturn() {
        QuranActivity reader = open(112);
        View zoom = reader.findViewById(R.id.zoom);
        // A pinch spreading from 100 to 200 enlarges the text, so the stored size rises above the
        // baseline of 38.
        TestPrefs.pinch(zoom, 100, 200);
        int size = QuranPrefs.getFontSize();
        assertTrue("size " + size, size > 38);
        assertEquals(size, ApplicationMain.arabicTextSize);
        TextView arabic = row(reader.reciterListView, 0).findViewById(R.id.arabic);
        // The text view's size is in pixels: the stored size in sp times scaledDensity.
        assertEquals(size * reader.getResources().getDisplayMetrics().scaledDensity, arabic.getTextSize(), 0.01);

        shadowOf(reader).clickMenuItem(R.id.settings);
        Intent settings = shadowOf(reader).getNextStartedActivityForResult().intent;
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The size is changed as if in settings, then RESULT_OK brings the reader back to apply
        // 30.
        QuranPrefs.setFontSize(30);
        shadowOf(reader).receiveResult(settings, android.app.Activity.RESULT_OK, null);
        idle();
        arabic = row(reader.reciterListView, 0).findViewById(R.id.arabic);
        assertEquals(30 * reader.getResources().getDisplayMetrics().scaledDensity, arabic.getTextSize(), 0.01);
    }

    @Test
    public void closingTheReaderWhileItReloadsAfterSettingsShowsNothingOnIt() {
        // Position 111 is surah 112.
        row(surahList(), 111).performClick();
        org.robolectric.android.controller.ActivityController<QuranActivity> reader =
                Robolectric.buildActivity(QuranActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        idle();
        shadowOf(reader.get()).clickMenuItem(R.id.settings);
        shadowOf(reader.get()).receiveResult(shadowOf(reader.get()).getNextStartedActivityForResult().intent,
                android.app.Activity.RESULT_OK, null);
        // Destroying the reader right after the settings result, then idling, must throw nothing;
        // this test has no assertions.
        reader.pause().stop().destroy();
        idle();
    }

    @Test
    public void scrollingUpHidesTheBarsOnlyWhenHideOnScrollIsOn() {
        QuranActivity reader = open(36);
        // Scrolling 300 pixels, then a second of simulated time for the animation, moves the
        // toolbar up off screen.
        reader.reciterListView.scrollBy(0, 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(reader.toolbar.getTranslationY() < 0);

        // With hide-on-scroll off, a freshly opened reader keeps its toolbar in place after the
        // same scroll.
        QuranPrefs.setFullscreenOnScroll(false);
        reader = open(36);
        reader.reciterListView.scrollBy(0, 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, reader.toolbar.getTranslationY(), 0.01);
    }
}
