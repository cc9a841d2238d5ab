/*
 * Builds DuaDetailActivity directly from an intent with a book id, its title and a bookmarks flag,
 * over the bundled dua database. The tests cover the numbered list, previous and next paging
 * across four books, per-dua bookmarks, search, bookmark-only mode, the older bookmark formats it
 * moves over, the share and counter buttons, and pinch zoom. Rows are read only after list forces
 * a measure and layout, because a RecyclerView binds view holders only during layout. Each test
 * starts from reset preferences. Bookmarks stored through one opened activity are seen by
 * activities opened later in the same test, and several tests rely on this.
 */
package rooh.apps.naaz.com.offline.dua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.TestPrefs;
import rooh.apps.naaz.com.offline.activity.ShareActivity;
import rooh.apps.naaz.com.offline.duare.DuaSqliteHelper;
import rooh.apps.naaz.com.offline.zikr.DhikrActivity;

/** DuaDetailActivity opened with the extras DuaListFragment.openDua puts, on assets/duare.sqlite3. */
@RunWith(RobolectricTestRunner.class)
public class DuaDetailActivityTest {

    /**
     * Title of book 1, passed as the title extra and expected in the action bar.
     */
    private static final String WAKING = "When waking up";

    @Before
    public void setUp() {
        // Clears bookmarks, last positions and font size so no test sees another's bookmarks.
        TestPrefs.reset();
    }

    /**
     * The id travels as a String; the bookmarks flag switches the screen to bookmarked duas only.
     */
    private static DuaDetailActivity open(String id, String title, boolean bookmarks) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DuaDetailActivity.class);
        intent.putExtra("dua_id", id);
        intent.putExtra("BOOKMARKS", bookmarks);
        intent.putExtra("dua_title", title);
        return Robolectric.buildActivity(DuaDetailActivity.class, intent).setup().get();
    }

    private static RecyclerView list(DuaDetailActivity activity) {
        RecyclerView list = activity.findViewById(R.id.reciterListView);
        // A 1080 × 20000 exact size is tall enough that every row of these short books gets a
        // bound holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static View row(DuaDetailActivity activity, int position) {
        // Throws a NullPointerException if the position was not laid out, which the layout in list
        // prevents for these books.
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(DuaDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int star(DuaDetailActivity activity, int position) {
        ImageView favorite = row(activity, position).findViewById(R.id.favorite);
        // getCreatedFromResId returns the resource the drawable was loaded from, which tells star
        // apart from star_filled.
        return shadowOf(favorite.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheBooksDuasNumberedInOrder() {
        DuaDetailActivity activity = open("1", WAKING, false);

        assertEquals(WAKING, text(activity, R.id.dua_detail_autofit_actionbar_title));
        // Book 1 holds two duas.
        assertEquals(2, list(activity).getAdapter().getItemCount());
        View first = row(activity, 0);
        // Rows are numbered from 1.
        assertEquals("1", text(first, R.id.txtNumber));
        assertTrue(text(first, R.id.arabic).startsWith("الْحَمْدُ لِلَّهِ الَّذِي أَحْيَانَا"));
        assertTrue(text(first, R.id.translation).contains("gave us life"));
        assertEquals("Al-Bukhari 6312, Muslim 2711", text(first, R.id.reference));
        View second = row(activity, 1);
        assertEquals("2", text(second, R.id.txtNumber));
        assertTrue(text(second, R.id.translation).contains("returned my soul"));
        assertEquals("At-Tirmidhi 3401", text(second, R.id.reference));
    }

    @Test
    public void previousAndNextMoveBetweenBooks() {
        DuaDetailActivity activity = open("1", WAKING, false);
        TextView previous = activity.findViewById(R.id.previous);
        TextView next = activity.findViewById(R.id.next);
        assertFalse(previous.isEnabled());
        // On the first book, previous is disabled and shows "--"; total shows the position out of
        // four books.
        assertEquals("--", previous.getText().toString());
        assertEquals("1 / 4", text(activity, R.id.total));

        next.performClick();
        assertEquals("When wearing a garment", text(activity, R.id.dua_detail_autofit_actionbar_title));
        assertEquals("2 / 4", text(activity, R.id.total));
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertTrue(text(row(activity, 0), R.id.translation).contains("clothed me"));
        // Moving to book 2 stores the 0-based position 1.
        assertEquals(1, QuranPrefs.getLastDuaName());
        assertTrue(previous.isEnabled());

        next.performClick();
        next.performClick();
        assertEquals("After leaving the toilet", text(activity, R.id.dua_detail_autofit_actionbar_title));
        // On the last book, next is disabled.
        assertFalse(next.isEnabled());
        // performClick calls the click listener even on a disabled view, so this checks that the
        // handler itself stops at the last book.
        next.performClick();
        assertEquals("4 / 4", text(activity, R.id.total));

        previous.performClick();
        assertEquals("Before entering the toilet", text(activity, R.id.dua_detail_autofit_actionbar_title));
        assertEquals("3 / 4", text(activity, R.id.total));
    }

    @Test
    public void bookmarkTogglesAndIsKept() {
        DuaDetailActivity activity = open("1", WAKING, false);
        // The second row starts unstarred.
        assertEquals(R.drawable.star, star(activity, 1));

        row(activity, 1).findViewById(R.id.favorite).performClick();
        assertEquals(R.drawable.star_filled, star(activity, 1));
        assertEquals(R.drawable.star, star(activity, 0));
        // Starring book 1's second row stores the single value 1.
        assertEquals(Collections.singleton(1), QuranPrefs.getDuaBookmarks());

        // A fresh activity reads the bookmark back from preferences.
        DuaDetailActivity reopened = open("1", WAKING, false);
        assertEquals(R.drawable.star_filled, star(reopened, 1));
        row(reopened, 1).findViewById(R.id.favorite).performClick();
        assertEquals(R.drawable.star, star(reopened, 1));
        assertTrue(QuranPrefs.getDuaBookmarks().isEmpty());
        // A third open confirms that the removal was stored too.
        assertEquals(R.drawable.star, star(open("1", WAKING, false), 1));
    }

    @Test
    public void nextAndPreviousShowEachBooksOwnBookmarks() {
        // Stars the only row of book 2 through its own activity before book 1 is opened.
        row(open("2", "When wearing a garment", false), 0).findViewById(R.id.favorite).performClick();
        DuaDetailActivity activity = open("1", WAKING, false);
        row(activity, 1).findViewById(R.id.favorite).performClick();

        activity.findViewById(R.id.next).performClick();
        // After next, book 2's row shows its star. After previous, book 1 shows only its second
        // row starred, so stars follow each book and not the row position.
        assertEquals(R.drawable.star_filled, star(activity, 0));
        activity.findViewById(R.id.previous).performClick();
        assertEquals(R.drawable.star, star(activity, 0));
        assertEquals(R.drawable.star_filled, star(activity, 1));
    }

    @Test
    public void searchFiltersTheDuasOfTheBook() {
        // The second dua has no reference: the row that showed the first one's shows none for it.
        TestPrefs.sql(open("1", WAKING, false), "duare.sqlite3", "update dua set en_reference = '' where _id = 2");
        // Reopened so the list reads the database after the edit.
        DuaDetailActivity activity = open("1", WAKING, false);
        assertEquals("Al-Bukhari 6312, Muslim 2711", text(row(activity, 0), R.id.reference));
        Toolbar toolbar = activity.findViewById(R.id.my_detail_action_bar);
        // The SearchView is the action view of the toolbar's search item.
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();

        // An uppercase query still matches "soul", so matching ignores case.
        search.setQuery("SOUL", false);
        waitForCount(activity, 1);
        assertTrue(text(row(activity, 0), R.id.translation).contains("returned my soul"));
        // The filtered row keeps its number 2 from the full list.
        assertEquals("2", text(row(activity, 0), R.id.txtNumber));
        assertEquals("", text(row(activity, 0), R.id.reference));

        search.setQuery("", false);
        // An empty query brings back both duas.
        waitForCount(activity, 2);
    }

    private static void waitForCount(DuaDetailActivity activity, int count) {
        // The filter runs on its own worker thread and publishes on the main looper.
        for (int i = 0; i < 200 && activity.adapter.getItemCount() != count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Fails with the actual count if the filter did not settle in time.
        assertEquals(count, activity.adapter.getItemCount());
    }

    @Test
    public void bookmarksModeShowsOnlyBookmarkedDuasAndTheirBooks() {
        // Bookmarks land in books 1 and 3; books 2 and 4 get none.
        row(open("1", WAKING, false), 1).findViewById(R.id.favorite).performClick();
        row(open("3", "Before entering the toilet", false), 0).findViewById(R.id.favorite).performClick();
        // The bookmarked-books list saves the tapped row before it opens the screen.
        QuranPrefs.setLastDuaNameBookmark(0);

        DuaDetailActivity activity = open("1", WAKING, true);
        // Bookmark mode on book 1 lists only its starred dua.
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals("2", text(row(activity, 0), R.id.txtNumber));
        // Only books with bookmarks are counted, so book 1 is first of two.
        assertEquals("1 / 2", text(activity, R.id.total));
        // Next is labelled with book 3, skipping book 2, which has no bookmark.
        assertEquals("3", text(activity, R.id.next));

        activity.findViewById(R.id.next).performClick();
        assertEquals("Before entering the toilet", text(activity, R.id.dua_detail_autofit_actionbar_title));
        assertEquals("2 / 2", text(activity, R.id.total));
        assertFalse(activity.findViewById(R.id.next).isEnabled());
        // The bookmark-list position moves to 1.
        assertEquals(1, QuranPrefs.getLastDuaNameBookmark());
    }

    @Test
    public void bookmarksModeCountsInTheBooksLeftAndLegacyBookmarksMoveOnce() {
        // The tapped list still held books 1 and 2, whose bookmarks are gone: book 4 was its fourth row.
        android.content.SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("hadith_en", 0);
        // An older per-book entry for book 4, stored in the hadith_en preferences, holding [0].
        sp.edit().putString("4", "[0]").apply();
        QuranPrefs.addDuaBookmark(3);
        QuranPrefs.addDuaBookmark(4);
        // Position 3 counted rows of the longer list, but only two bookmarked books remain; the
        // screen still shows book 4 as second of two.
        QuranPrefs.setLastDuaNameBookmark(3);
        assertEquals("2 / 2", text(open("4", "After leaving the toilet", true), R.id.total));
        // Group id 9 finds nothing, so such an id cannot add a book.
        assertTrue(new DuaSqliteHelper(RuntimeEnvironment.getApplication()).getGroupsByIds(Collections.singleton(9)).isEmpty());

        // An older version's single list: its first entry (stored 0) lands in the first book opened alone.
        sp.edit().putInt("Count", 1).putInt("fav_0", 0).apply();
        // The older single-list entry 0 shows as the star on book 1's second row.
        assertEquals(R.drawable.star_filled, star(open("1", WAKING, false), 1));
        // Opening another book must not apply the older entry a second time.
        open("2", "When wearing a garment", false);
        // The set now holds the moved entry as 1 alongside 3 and 4.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(1, 3, 4)), QuranPrefs.getDuaBookmarks());
    }

    @Test
    public void shareAndCounterButtonsShowTheDua() {
        DuaDetailActivity activity = open("1", WAKING, false);

        row(activity, 1).findViewById(R.id.share).performClick();
        // The share button starts ShareActivity.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertShowsSecondWakingDua(Robolectric.buildActivity(ShareActivity.class, share).setup().get());

        // The counter button starts DhikrActivity with the same dua.
        row(activity, 1).findViewById(R.id.zikr).performClick();
        Intent dhikr = shadowOf(activity).getNextStartedActivity();
        assertEquals(DhikrActivity.class.getName(), dhikr.getComponent().getClassName());
        assertShowsSecondWakingDua(Robolectric.buildActivity(DhikrActivity.class, dhikr).setup().get());
    }

    private static void assertShowsSecondWakingDua(android.app.Activity screen) {
        // Both screens use the same view ids: Arabic, translation, a title ending with the book
        // name, and the reference.
        assertTrue(text(screen.findViewById(android.R.id.content), R.id.arabic).startsWith("الْحَمْدُ لِلَّهِ الَّذِي عَافَانِي"));
        assertTrue(text(screen.findViewById(android.R.id.content), R.id.translation).contains("returned my soul"));
        assertTrue(text(screen.findViewById(android.R.id.content), R.id.surah).endsWith(WAKING));
        assertEquals("At-Tirmidhi 3401", text(screen.findViewById(android.R.id.content), R.id.reference));
    }

    @Test
    public void pinchResizesTheDuasAndNextKeepsTheSize() {
        // Stored before opening so the screen starts from size 40.
        QuranPrefs.setFontSize(40);
        DuaDetailActivity activity = open("1", WAKING, false);
        TestPrefs.pinch(activity.findViewById(R.id.zoom), 200f, 300f);
        float zoomed = ((TextView) row(activity, 0).findViewById(R.id.arabic)).getTextSize();
        // Spreading the fingers from 200 to 300 must grow the Arabic past 40.
        assertTrue(zoomed > 40f);
        activity.findViewById(R.id.next).performClick();
        // The next book's rows keep the zoomed size.
        assertEquals(zoomed, ((TextView) row(activity, 0).findViewById(R.id.arabic)).getTextSize(), 0.01f);
    }
}
