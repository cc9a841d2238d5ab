/*
 * Exercises the Hisnul-Muslim dua tab of MainActivity: the book list from the bundled database,
 * search filtering, opening a book's duas in DuaDetailActivity, the All/Bookmarked toggle, and how
 * back and leaving the tab reset it. setUp opens the tab once per test and keeps its root view.
 * The helpers measure and lay out the RecyclerView at 480 by 4000 each time a row is read, so view
 * holders exist for the positions asked for. Detail screens are built from the intent the row tap
 * started, so they get exactly the extras the list passed.
 */
package rooh.apps.naaz.com.offline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.TestPrefs;
import rooh.apps.naaz.com.offline.dua.DuaDetailActivity;

/** Tab 5 (Hisnul-Muslim dua books from assets/duare.sqlite3), chosen from MainActivity's drawer. */
@RunWith(RobolectricTestRunner.class)
public class DuaListTabTest {

    private MainActivity main;
    private View tab;

    @Before
    public void setUp() {
        TestPrefs.reset();
        main = StartScreen.start();
        StartScreen.selectTab(main, 5);
        // Kept in a field. The last test reads it again after switching tabs, so it uses the view
        // of the fragment now in the container.
        tab = main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getView();
    }

    private RecyclerView list() {
        RecyclerView list = tab.findViewById(R.id.recycler_dua);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // The tall fixed size keeps all four books on screen at once, so any position has a view
        // holder.
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private View row(int position) {
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private String cell(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private void search(String query) {
        // Opens the search action, then types into its SearchView without submitting. The 100 ms
        // idle lets the filter apply before the list is read.
        shadowOf(main).clickMenuItem(R.id.search);
        ((SearchView) main.searchItem.getActionView()).setQuery(query, false);
        StartScreen.idle(100);
    }

    /**
     * Child 0 of the toggle switch is All and child 1 is Bookmarked, and clicking a child selects
     * it.
     */
    private void toggle(int position) {
        ((ViewGroup) tab.findViewById(R.id.switch1)).getChildAt(position).performClick();
    }

    /** Taps the book's row, and starts the detail screen with the intent the tap put. */
    private DuaDetailActivity openBook(int position) {
        // The tap only records the started intent, so the detail activity is built here from that
        // same intent.
        row(position).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DuaDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DuaDetailActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheBooksAndSearchFiltersThem() {
        assertTrue(main.toolbarTitleView.getText().toString().endsWith(main.getString(R.string.hisnul)));
        // The bundled data has four books. Row 1 shows an English name, an Arabic name and the id
        // 2.
        assertEquals(4, list().getAdapter().getItemCount());
        assertEquals("When wearing a garment", cell(1, R.id.name));
        assertEquals("دعاء لبس الثوب", cell(1, R.id.name_ar));
        assertEquals("2", cell(1, R.id.id));

        // An upper-case query still finds both toilet books, so matching ignores case.
        search("TOILET");
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals("Before entering the toilet", cell(0, R.id.name));
        assertEquals("After leaving the toilet", cell(1, R.id.name));
    }

    @Test
    public void tappingABookOpensItsDuas() {
        // The book at position 2 is shown as 3 / 4 and holds a single dua, and its position is
        // saved as the last dua name.
        DuaDetailActivity detail = openBook(2);
        assertEquals("Before entering the toilet", ((TextView) detail.findViewById(R.id.dua_detail_autofit_actionbar_title)).getText().toString());
        assertEquals("3 / 4", ((TextView) detail.findViewById(R.id.total)).getText().toString());
        assertEquals(1, detail.adapter.getItemCount());
        assertEquals(2, QuranPrefs.getLastDuaName());
        // Any returned result, here RESULT_CANCELED (0) with no data, makes the list mark the
        // saved row 2 as selected and no other.
        shadowOf(main).receiveResult(new Intent(main, DuaDetailActivity.class), 0, null);
        assertTrue(row(2).isSelected());
        assertFalse(row(0).isSelected());
    }

    @Test
    public void bookmarkedToggleShowsBooksWithBookmarkedDuasAndBackReturns() {
        // With no bookmarks yet, Bookmarked gives an empty list and shows the no-items view.
        toggle(1);
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.noItems).getVisibility());
        toggle(0);

        DuaDetailActivity detail = openBook(1);
        RecyclerView duas = detail.findViewById(R.id.reciterListView);
        duas.layout(0, 0, 480, 4000);
        // Tapping the favorite view of the first dua in the second book bookmarks it. Bookmarked
        // then lists only that book, and opening it shows just the one bookmarked dua as 1 / 1.
        duas.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.favorite).performClick();
        shadowOf(main).receiveResult(new Intent(main, DuaDetailActivity.class), 0, null);

        toggle(1);
        assertEquals(View.GONE, tab.findViewById(R.id.noItems).getVisibility());
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("When wearing a garment", cell(0, R.id.name));
        DuaDetailActivity bookmarked = openBook(0);
        assertEquals("1 / 1", ((TextView) bookmarked.findViewById(R.id.total)).getText().toString());
        assertEquals(1, bookmarked.adapter.getItemCount());

        // Back while on Bookmarked returns to All with all four books, instead of leaving the tab.
        main.onBackPressed();
        assertEquals(4, list().getAdapter().getItemCount());
        assertEquals(View.GONE, tab.findViewById(R.id.noItems).getVisibility());
    }

    @Test
    public void shownAgainTheTabIsOnAllAndASearchedBookmarkedBookOpensAtItsPlace() {
        // Ids 1 and 2 are bookmarked and the toggle is left on Bookmarked. Switching to tab 1 and
        // back shows All, where "toilet" matches two books.
        QuranPrefs.addDuaBookmark(1);
        QuranPrefs.addDuaBookmark(2);
        toggle(1);
        StartScreen.selectTab(main, 1);
        StartScreen.selectTab(main, 5);
        tab = main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getView();
        search("toilet");
        assertEquals(2, list().getAdapter().getItemCount());
        // The drawer state is compared, not assumed, so the check holds whichever way back toggles
        // it. On the tab's root list, back changes the drawer.
        boolean drawer = main.drawer.isMenuOpened();
        main.onBackPressed();
        assertNotEquals(drawer, main.drawer.isMenuOpened());

        toggle(1);
        // On Bookmarked, "garment" leaves only the book with id 2. The detail still reads 2 / 2,
        // because the count follows the whole bookmarked list and not the one search result.
        search("garment");
        assertEquals("2 / 2", ((TextView) openBook(0).findViewById(R.id.total)).getText().toString());
    }
}
