/*
 * Tests the Rabbana detail activity under Robolectric. `open` starts it with a dua number, a
 * category name and a bookmarks flag. The tests then read the rows of its RecyclerView and the
 * header views of its window through helpers shared with QuranicDuaDetailTest. Stars, the
 * bookmarked-category set and the last-opened category all live in QuranPrefs, so activities
 * opened within one test see each other's changes. The tests cover stepping between categories,
 * per-category bookmarks, the bookmarks-only mode, moving stored legacy favourites, search, share
 * and the counter launch.
 */
package rooh.apps.naaz.com.offline.duarabbana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rooh.apps.naaz.com.offline.duarabbana.QuranicDuaDetailTest.row;
import static rooh.apps.naaz.com.offline.duarabbana.QuranicDuaDetailTest.shown;
import static rooh.apps.naaz.com.offline.duarabbana.QuranicDuaDetailTest.nextAndPreviousShowTheirOwnStars;
import static rooh.apps.naaz.com.offline.duarabbana.QuranicDuaDetailTest.text;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import naaz.apps.quran.surah.islam.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.TestPrefs;
import rooh.apps.naaz.com.offline.activity.ShareActivity;
import rooh.apps.naaz.com.offline.zikr.DhikrActivity;

/** The Rabbana detail screen, started with the extras RabbanaListFragment.openDua puts. */
@RunWith(RobolectricTestRunner.class)
public class RabbanaDuaDetailTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from TestPrefs' reset state and not from
        // what an earlier test stored.
        TestPrefs.reset();
    }

    /**
     * The number and category travel as String extras and the flag picks bookmarks mode. setup()
     * takes the activity through create, start and resume before the looper is drained.
     */
    static RabbanaDuaDetailActivity open(String number, String category, boolean bookmarks) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RabbanaDuaDetailActivity.class);
        i.putExtra("dua_id", number);
        i.putExtra("BOOKMARKS", bookmarks);
        i.putExtra("dua_title", category);
        RabbanaDuaDetailActivity a = Robolectric.buildActivity(RabbanaDuaDetailActivity.class, i).setup().get();
        // Runs posted main-looper work, such as adapter binding, so the rows and header text exist
        // before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void showsTheCategorysDuasAndMovesBetweenCategories() {
        // Category 3, Forgiveness, holds three duas. Its header reads "3 / 6", and the previous
        // and next buttons are labelled with the neighbouring numbers 2 and 4.
        RabbanaDuaDetailActivity a = open("3", "Forgiveness", false);
        RecyclerView list = a.findViewById(R.id.reciterListView);
        View window = a.getWindow().getDecorView();
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(text(row(list, 1), R.id.arabic).startsWith("رَبَّنَا ظَلَمْنَا أَنفُسَنَا"));
        assertEquals("English translation of Al-A'raf 7:23 (Sahih International)", text(row(list, 1), R.id.translation));
        assertEquals("Al-A'raf 7:23", text(row(list, 1), R.id.reference));
        assertEquals("3 / 6", text(window, R.id.total));
        assertEquals("2", text(window, R.id.previous));
        assertEquals("4", text(window, R.id.next));

        // Next moves the same activity to category 4, Guidance, and reloads its list, so row 0 now
        // holds Al Imran 3:8.
        a.findViewById(R.id.next).performClick();
        assertEquals("Guidance", text(window, R.id.dua_detail_autofit_actionbar_title));
        assertEquals("4 / 6", text(window, R.id.total));
        assertEquals("Al Imran 3:8", text(row(list, 0), R.id.reference));
        // Two presses step back from 4 through 3 to 2, Faith.
        a.findViewById(R.id.previous).performClick();
        a.findViewById(R.id.previous).performClick();
        assertEquals("Faith", text(window, R.id.dua_detail_autofit_actionbar_title));
        // Category 2 is stored as 1, so the last-opened value counts from zero.
        assertEquals(1, QuranPrefs.getLastRabbanaName());
    }

    @Test
    public void nextAndPreviousShowEachCategorysOwnBookmarks() {
        // The shared check gets Faith and Benefits, opened in that order, and expects each to show
        // only its own stars.
        nextAndPreviousShowTheirOwnStars(open("2", "Faith", false), open("1", "Benefits", false));
    }

    @Test
    public void bookmarksKeepOnlyTheirCategories() {
        // Patience gets a star on row 1. Benefits is opened but left unstarred, and Forgiveness
        // gets one on row 0, so only categories holding a starred dua enter the set.
        RabbanaDuaDetailActivity a = open("5", "Patience", false);
        RecyclerView list = a.findViewById(R.id.reciterListView);
        row(list, 1).findViewById(R.id.favorite).performClick();
        open("1", "Benefits", false);
        RabbanaDuaDetailActivity c = open("3", "Forgiveness", false);
        row((RecyclerView) c.findViewById(R.id.reciterListView), 0).findViewById(R.id.favorite).performClick();
        assertEquals(new HashSet<>(Arrays.asList("Patience", "Forgiveness")), QuranPrefs.getRabbanaDuaBookmarks());

        // The helper returns the categories in category order, Forgiveness (3) before Patience
        // (5), not in the order they were bookmarked.
        List<CategoryAdapter.Category> marked = new RabbanaSqliteHelper(a).getCategoriesFor(QuranPrefs.getRabbanaDuaBookmarks());
        assertEquals(2, marked.size());
        assertEquals("Forgiveness", marked.get(0).englishName);
        assertEquals("Patience", marked.get(1).englishName);
        assertEquals("الصبر", marked.get(1).arabicName);

        // Opened from the bookmarks list: the second bookmarked category with its one bookmarked dua.
        RabbanaDuaDetailActivity b = open("2", "Patience", true);
        // In bookmarks mode the number counts among bookmarked categories: Forgiveness is 1 and
        // Patience is 2, hence "2 / 2". The list keeps only the starred dua, Al-A'raf 7:126.
        RecyclerView kept = b.findViewById(R.id.reciterListView);
        assertEquals(1, kept.getAdapter().getItemCount());
        assertEquals("Al-A'raf 7:126", text(row(kept, 0), R.id.reference));
        assertEquals("2 / 2", text(b.getWindow().getDecorView(), R.id.total));

        // Unstarring through the first activity's row drops Patience from the set, because its
        // only starred dua is gone.
        row(list, 1).findViewById(R.id.favorite).performClick();
        assertEquals(new HashSet<>(Arrays.asList("Forgiveness")), QuranPrefs.getRabbanaDuaBookmarks());
    }

    @Test
    public void bookmarksModeCountsInTheCategoriesLeftAndLegacyFavouritesMoveOnce() {
        // The tapped list still held Benefits and Faith, whose favourites are gone: Protection was its fourth row.
        android.content.SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("rabbana_en", 0);
        // Writes a favourites entry for Protection against hell straight into the rabbana_en
        // preferences, keyed by the category name.
        sp.edit().putString("Protection against hell", "[1]").apply();
        QuranPrefs.addRabbanaDuaBookmark("Patience");
        QuranPrefs.addRabbanaDuaBookmark("Protection against hell");
        // Passed number 4, yet with two bookmarked categories left the header counts within them:
        // Patience, then Protection against hell, gives "2 / 2".
        assertEquals("2 / 2", text(open("4", "Protection against hell", true).getWindow().getDecorView(), R.id.total));
        // A name matching no category gives an empty list.
        assertTrue(new RabbanaSqliteHelper(RuntimeEnvironment.getApplication()).getCategoriesFor(java.util.Collections.singleton("Gone")).isEmpty());

        // An older version's single list: its first entry (stored 0) lands in the first category opened alone.
        sp.edit().putInt("Count", 1).putInt("fav2_0", 0).apply();
        // With Count 1 and one fav2_0 entry, Benefits, the first category opened, shows row 0
        // starred.
        assertTrue(QuranicDuaDetailTest.starred(row((RecyclerView) open("1", "Benefits", false).findViewById(R.id.reciterListView), 0)));
        // Opening Faith next must not take the legacy entry again, so the set gains Benefits only.
        open("2", "Faith", false);
        assertEquals(new HashSet<>(Arrays.asList("Benefits", "Patience", "Protection against hell")), QuranPrefs.getRabbanaDuaBookmarks());
    }

    @Test
    public void aDuaWithoutReferenceShowsNoneOnTheRowThatShowedOne() {
        // Blanks img_ref for the dua with _id 13 in rd.db, passing an activity opened on the same
        // category.
        TestPrefs.sql(open("6", "Protection against hell", false), "rd.db", "update rabbana set img_ref = '' where _id = 13");
        RabbanaDuaDetailActivity a = open("6", "Protection against hell", false);
        RecyclerView list = a.findViewById(R.id.reciterListView);
        // Row 0 first shows a reference. The search then binds the blanked dua into that same row,
        // which must come out empty instead of keeping the old text.
        assertEquals("Al-Furqan 25:65", text(row(list, 0), R.id.reference));
        new SearchQueryListener(a).onQueryTextChange("3:191");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(row(list, 0), R.id.reference));
    }

    @Test
    public void searchShareAndCounter() {
        RabbanaDuaDetailActivity a = open("6", "Protection against hell", false);
        RecyclerView list = a.findViewById(R.id.reciterListView);
        // "furqan" narrows the category's list to one dua.
        new SearchQueryListener(a).onQueryTextChange("furqan");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());

        // Share starts ShareActivity with the dua as a parcel under "PARCEL".
        row(list, 0).findViewById(R.id.share).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        RabbanaSqliteHelper.Dua dua = share.getParcelableExtra("PARCEL");
        assertTrue(dua.arabic.startsWith("رَبَّنَا اصْرِفْ عَنَّا"));
        assertEquals("Protection against hell", dua.categoryEng);

        // Renders ShareActivity from that intent to check the translation it displays.
        assertEquals("English translation of Al-Furqan 25:65 (Sahih International)", shown(ShareActivity.class, share, R.id.translation));

        // The counter button starts DhikrActivity with the same dua, whose id is 12.
        row(list, 0).findViewById(R.id.zikr).performClick();
        Intent counter = shadowOf(a).getNextStartedActivity();
        assertEquals(DhikrActivity.class.getName(), counter.getComponent().getClassName());
        assertEquals(12, ((RabbanaSqliteHelper.Dua) counter.getParcelableExtra("PARCEL")).id);
        assertTrue(shown(DhikrActivity.class, counter, R.id.arabic).startsWith("رَبَّنَا اصْرِفْ عَنَّا"));
    }
}
