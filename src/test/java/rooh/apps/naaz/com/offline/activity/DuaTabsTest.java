/*
 * Exercises the Quranic and Rabbana dua tabs of MainActivity the same way: listing and searching
 * groups, the All/Bookmarked toggle, tapping a row to start its detail screen, and back handling.
 * Quranic bookmarks are stored as group ids and Rabbana bookmarks as category names, and the tests
 * fill both sets straight through QuranPrefs. Rows are read through a RecyclerView laid out at 480
 * by 4000 on each call. A tapped row's intent is either checked for its extras or built into the
 * detail activity to read its position counter.
 */
package rooh.apps.naaz.com.offline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import naaz.apps.quran.surah.islam.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.TestPrefs;
import rooh.apps.naaz.com.offline.duarabbana.QuranicDuaDetailActivity;
import rooh.apps.naaz.com.offline.duarabbana.RabbanaDuaDetailActivity;

/** Tabs 3 (Quranic duas) and 4 (Rabbana duas), chosen from MainActivity's drawer. */
@RunWith(RobolectricTestRunner.class)
public class DuaTabsTest {

    private MainActivity main;

    @Before
    public void setUp() {
        TestPrefs.reset();
        main = StartScreen.start();
    }

    private View openTab(int tab) {
        StartScreen.selectTab(main, tab);
        // The fragment is looked up after the switch, so the view returned belongs to the fragment
        // now in the container.
        return fragment().getView();
    }

    private Fragment fragment() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /**
     * Measured and laid out on each call, so view holders exist for every position asked for, even
     * after a filter changes the list.
     */
    private static RecyclerView list(View tab) {
        RecyclerView list = tab.findViewById(R.id.recycler_dua);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static String cell(View tab, int position, int id) {
        return ((TextView) list(tab).findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Taps the toolbar's search and types the query. */
    private void search(String query) {
        shadowOf(main).clickMenuItem(R.id.search);
        ((SearchView) main.searchItem.getActionView()).setQuery(query, false);
        StartScreen.idle(100);
    }

    @Test
    public void quranicTabListsAndSearchesGroups() {
        // The Quranic data has four groups, and row 1 is the Musa group with id 2.
        View tab = openTab(3);
        assertTrue(main.toolbarTitleView.getText().toString().endsWith(main.getString(R.string.quranic)));
        assertEquals(4, list(tab).getAdapter().getItemCount());
        assertEquals("Duas of Prophet Musa", cell(tab, 1, R.id.name));
        assertEquals("2", cell(tab, 1, R.id.id));

        // "parents" matches one group, and its name carries exactly one background span marking
        // the match.
        search("parents");
        assertEquals(1, list(tab).getAdapter().getItemCount());
        TextView name = list(tab).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name);
        Spanned shown = (Spanned) name.getText();
        assertEquals("Duas for parents", shown.toString());
        assertEquals(1, shown.getSpans(0, shown.length(), BackgroundColorSpan.class).length);
    }

    @Test
    public void quranicBookmarkedToggleAndBack() {
        View tab = openTab(3);
        ToggleSwitch toggle = tab.findViewById(R.id.switch1);
        // Position 1 is Bookmarked. With nothing bookmarked, the list is empty and the no-items
        // view shows.
        toggle.setCheckedTogglePosition(1);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.noItems).getVisibility());
        assertEquals(0, list(tab).getAdapter().getItemCount());

        toggle.setCheckedTogglePosition(0);
        // The bookmark is added while on All and appears after switching back to Bookmarked, so
        // the bookmarked list is read again on each switch.
        QuranPrefs.addQuranicDuaBookmark("4");
        toggle.setCheckedTogglePosition(1);
        assertEquals(View.GONE, tab.findViewById(R.id.noItems).getVisibility());
        assertEquals(1, list(tab).getAdapter().getItemCount());
        assertEquals("Duas for parents", cell(tab, 0, R.id.name));
        assertEquals("4", cell(tab, 0, R.id.id));

        // Back from Bookmarked shows all four groups again in the same fragment view, without
        // leaving the tab.
        main.onBackPressed();
        assertEquals(4, list(tab).getAdapter().getItemCount());
        assertSame(tab, fragment().getView());
    }

    @Test
    public void tappingAGroupOpensItsDuasAndSelectsTheRow() {
        View tab = openTab(3);
        // Row 2 is the group with id 3. The intent carries its id, index and title as strings, and
        // position 2 is saved as the last Quranic name.
        list(tab).findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(QuranicDuaDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("dua_id"));
        assertEquals("3", detail.getStringExtra("dua_index"));
        assertEquals("Duas for knowledge and guidance", detail.getStringExtra("dua_title"));
        assertEquals(2, QuranPrefs.getLastQuranicName());
        // Returning the same intent with code 0 is enough for the list to mark the saved row as
        // selected.
        shadowOf(main).receiveResult(detail, 0, null);
        assertTrue(list(tab).findViewHolderForAdapterPosition(2).itemView.isSelected());
        assertFalse(list(tab).findViewHolderForAdapterPosition(0).itemView.isSelected());
    }

    @Test
    public void rabbanaTabListsSearchesAndOpensCategories() {
        View tab = openTab(4);
        assertTrue(main.toolbarTitleView.getText().toString().endsWith(main.getString(R.string.rabbana)));
        // There are six Rabbana categories, and row 5 has the id 6.
        assertEquals(6, list(tab).getAdapter().getItemCount());
        assertEquals("Protection against hell", cell(tab, 5, R.id.name));
        assertEquals("الوقاية من النار", cell(tab, 5, R.id.name_ar));
        assertEquals("6", cell(tab, 5, R.id.id));

        // "pat" matches only Patience, and the started intent carries its id 5 and its title.
        search("pat");
        assertEquals(1, list(tab).getAdapter().getItemCount());
        assertEquals("Patience", cell(tab, 0, R.id.name));
        list(tab).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(RabbanaDuaDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5", detail.getStringExtra("dua_id"));
        assertEquals("Patience", detail.getStringExtra("dua_title"));
    }

    @Test
    public void rabbanaBookmarkedToggleAndBack() {
        View tab = openTab(4);
        ToggleSwitch toggle = tab.findViewById(R.id.switch1);
        toggle.setCheckedTogglePosition(1);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.noItems).getVisibility());

        toggle.setCheckedTogglePosition(0);
        // Rabbana bookmarks are category names, not ids, so "Guidance" alone is enough to list the
        // category.
        QuranPrefs.addRabbanaDuaBookmark("Guidance");
        toggle.setCheckedTogglePosition(1);
        assertEquals(1, list(tab).getAdapter().getItemCount());
        assertEquals("Guidance", cell(tab, 0, R.id.name));
        list(tab).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        // A row opened from Bookmarked sets the BOOKMARKS extra, and its dua_id here is 1.
        assertTrue(detail.getBooleanExtra("BOOKMARKS", false));
        assertEquals("1", detail.getStringExtra("dua_id"));

        // Back from Bookmarked restores all six categories and hides the no-items view.
        main.onBackPressed();
        assertEquals(6, list(tab).getAdapter().getItemCount());
        assertEquals(View.GONE, tab.findViewById(R.id.noItems).getVisibility());
    }

    /**
     * Left on Bookmarked and shown again, the tab is on All: search filters it and back at its
     * root reaches the drawer. With two groups bookmarked, a search on the Bookmarked list opens
     * the second at "2 / 2".
     */
    private void showAgainThenSearchBookmarked(int number, String query, int hits, String second, Class<? extends Activity> detail) {
        ((ViewGroup) openTab(number).findViewById(R.id.switch1)).getChildAt(1).performClick();
        // Child 1 selects Bookmarked. Leaving for tab 1 and opening the tab again shows All, where
        // the query has to give the expected hit count.
        openTab(1);
        View tab = openTab(number);
        search(query);
        assertEquals(hits, list(tab).getAdapter().getItemCount());
        boolean drawer = main.drawer.isMenuOpened();
        // On the tab's root list, back changes the drawer's open state.
        main.onBackPressed();
        assertNotEquals(drawer, main.drawer.isMenuOpened());

        ((ViewGroup) tab.findViewById(R.id.switch1)).getChildAt(1).performClick();
        // Back on Bookmarked, the second query leaves only the second bookmarked group. The detail
        // counter still reads 2 / 2, taken from the whole bookmarked list.
        search(second);
        list(tab).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity opened = Robolectric.buildActivity(detail, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("2 / 2", ((TextView) opened.findViewById(R.id.total)).getText().toString());
    }

    @Test
    public void quranicTabShownAgainIsOnAllAndASearchedBookmarkOpensAtItsPlace() {
        // Groups 1 and 2 are bookmarked, and "musa" matches group 2, the second of them.
        QuranPrefs.addQuranicDuaBookmark("1");
        QuranPrefs.addQuranicDuaBookmark("2");
        showAgainThenSearchBookmarked(3, "parents", 1, "musa", QuranicDuaDetailActivity.class);
    }

    @Test
    public void rabbanaTabShownAgainIsOnAllAndASearchedBookmarkOpensAtItsPlace() {
        // Two categories are bookmarked by name, and "faith" matches the second one.
        QuranPrefs.addRabbanaDuaBookmark("Benefits");
        QuranPrefs.addRabbanaDuaBookmark("Faith");
        showAgainThenSearchBookmarked(4, "pat", 1, "faith", RabbanaDuaDetailActivity.class);
    }
}
