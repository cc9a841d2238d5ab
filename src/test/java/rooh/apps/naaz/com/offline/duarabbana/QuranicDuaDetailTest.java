/*
 * Builds QuranicDuaDetailActivity from the extras its group list would pass, and checks how it
 * pages through four groups of Quranic duas. The tests also cover per-dua stars and the group
 * bookmarks they keep, bookmark-only mode, Arabic search, the share and counter screens, and pinch
 * zoom. Groups are numbered from 1 in the intent and stored 0-based as the last position. Helpers
 * here are package-visible static methods, so other tests in this package can reuse open, row and
 * the star checks.
 */
package rooh.apps.naaz.com.offline.duarabbana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import naaz.apps.quran.surah.islam.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rooh.apps.naaz.com.offline.ApplicationMain;
import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.TestPrefs;
import rooh.apps.naaz.com.offline.activity.ShareActivity;
import rooh.apps.naaz.com.offline.zikr.DhikrActivity;

/** The Quranic detail screen, started with the extras DuaGroupFragment.openDuaDetail puts. */
@RunWith(RobolectricTestRunner.class)
public class QuranicDuaDetailTest {

    @Before
    public void setUp() {
        TestPrefs.reset();
    }

    /**
     * dua_id and dua_index both carry the group number as a String; adapterIndex is its 0-based
     * position, so group 1 passes 0.
     */
    static QuranicDuaDetailActivity open(String id, String title, boolean bookmarks) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), QuranicDuaDetailActivity.class);
        i.putExtra("dua_id", id);
        i.putExtra("dua_index", id);
        i.putExtra("dua_title", title);
        i.putExtra("adapterIndex", Integer.parseInt(id) - 1);
        i.putExtra("BOOKMARKS", bookmarks);
        QuranicDuaDetailActivity a = Robolectric.buildActivity(QuranicDuaDetailActivity.class, i).setup().get();
        // Drains work posted during setup so the list is filled before any row is read.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        // Forces a 480 × 4000 layout so rows are bound; without it
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsTheGroupsDuasAndMovesToNextAndPreviousGroup() {
        QuranicDuaDetailActivity a = open("1", "Duas of Prophet Ibrahim", false);
        RecyclerView list = a.findViewById(R.id.reciterListView);
        View window = a.getWindow().getDecorView();
        // Group 1 holds three duas.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(text(row(list, 0), R.id.arabic).startsWith("رَبَّنَا تَقَبَّلْ مِنَّا"));
        assertEquals("Rabbana taqabbal minna innaka antas-Sami'ul-Alim", text(row(list, 0), R.id.transliteration));
        assertEquals("Al-Baqarah 2:127", text(row(list, 0), R.id.reference));
        assertEquals("1 / 4", text(window, R.id.total));
        assertEquals("--", text(window, R.id.previous));
        assertFalse(a.findViewById(R.id.previous).isEnabled());
        // Next is labelled with the following group's number.
        assertEquals("2", text(window, R.id.next));

        a.findViewById(R.id.next).performClick();
        assertEquals("Duas of Prophet Musa", text(window, R.id.dua_detail_autofit_actionbar_title));
        assertEquals("2 / 4", text(window, R.id.total));
        assertEquals("Ta-Ha 20:25-26", text(row(list, 0), R.id.reference));
        // Moving to group 2 stores the 0-based position 1.
        assertEquals(1, QuranPrefs.getLastQuranicName());

        a.findViewById(R.id.previous).performClick();
        assertEquals("Duas of Prophet Ibrahim", text(window, R.id.dua_detail_autofit_actionbar_title));
        assertEquals(0, QuranPrefs.getLastQuranicName());

        // A size chosen in settings applies on return.
        shadowOf(a).clickMenuItem(R.id.settings);
        Intent settings = shadowOf(a).getNextStartedActivity();
        QuranPrefs.setFontSize(50);
        shadowOf(a).receiveResult(settings, android.app.Activity.RESULT_OK, null);
        // After the result, the row's Arabic uses the stored size, within half a pixel.
        assertEquals(50f, ((TextView) row(list, 0).findViewById(R.id.arabic)).getTextSize(), 0.5f);
    }

    /** True when the row's star shows filled. */
    static boolean starred(View row) {
        // Compares the drawable's source resource with star_filled.
        return shadowOf(((ImageView) row.findViewById(R.id.favorite)).getDrawable()).getCreatedFromResId() == R.drawable.star_filled;
    }

    /** Row 0 starred in group 2 and row 1 in group 1: Next from group 1 shows group 2's star, Previous group 1's. */
    static void nextAndPreviousShowTheirOwnStars(android.app.Activity second, android.app.Activity first) {
        // Stars the first row of the second group through its own activity before the first group
        // is used.
        row((RecyclerView) second.findViewById(R.id.reciterListView), 0).findViewById(R.id.favorite).performClick();
        RecyclerView list = first.findViewById(R.id.reciterListView);
        row(list, 1).findViewById(R.id.favorite).performClick();

        // Next loads group 2 into the same list: its first row is starred, its second is not.
        first.findViewById(R.id.next).performClick();
        assertTrue(starred(row(list, 0)));
        assertFalse(starred(row(list, 1)));
        // Previous loads group 1 back, with only its second row starred.
        first.findViewById(R.id.previous).performClick();
        assertFalse(starred(row(list, 0)));
        assertTrue(starred(row(list, 1)));
    }

    @Test
    public void nextAndPreviousShowEachGroupsOwnBookmarks() {
        // The second group is opened first, so its star is stored before the first group's
        // activity exists.
        nextAndPreviousShowTheirOwnStars(open("2", "Duas of Prophet Musa", false), open("1", "Duas of Prophet Ibrahim", false));
    }

    @Test
    public void aBookmarkMarksItsGroupUntilTheLastOneIsRemoved() {
        QuranicDuaDetailActivity a = open("2", "Duas of Prophet Musa", false);
        RecyclerView list = a.findViewById(R.id.reciterListView);
        // Starring two duas of group 2 stores group "2" once in the group bookmark set.
        row(list, 1).findViewById(R.id.favorite).performClick();
        row(list, 2).findViewById(R.id.favorite).performClick();
        assertEquals(Collections.singleton("2"), QuranPrefs.getQuranicDuaBookmarks());

        // Bookmarks mode shows only the bookmarked duas, in the bookmarked groups.
        QuranicDuaDetailActivity b = open("2", "Duas of Prophet Musa", true);
        RecyclerView marked = b.findViewById(R.id.reciterListView);
        // Bookmark mode on group 2 shows just the two starred duas.
        assertEquals(2, marked.getAdapter().getItemCount());
        assertEquals("Al-Qasas 28:24", text(row(marked, 0), R.id.reference));
        // Only one group has bookmarks, so it is first of one.
        assertEquals("1 / 1", text(b.getWindow().getDecorView(), R.id.total));

        // Unstarring one dua keeps the group while another starred dua remains in it.
        row(list, 1).findViewById(R.id.favorite).performClick();
        assertEquals(Collections.singleton("2"), QuranPrefs.getQuranicDuaBookmarks());
        row(list, 2).findViewById(R.id.favorite).performClick();
        // Removing the last starred dua removes the group's bookmark.
        assertTrue(QuranPrefs.getQuranicDuaBookmarks().isEmpty());
    }

    @Test
    public void bookmarksModeCountsInTheBookmarksLeft() {
        // The tapped list still held groups 1 and 2, whose favorites are gone: group 4 was its fourth row.
        RuntimeEnvironment.getApplication().getSharedPreferences("quranic_en", 0).edit().putString("4", "[9]").apply();
        QuranPrefs.addQuranicDuaBookmark("3");
        QuranPrefs.addQuranicDuaBookmark("4");
        // Position 3 counted rows of the longer list; only groups 3 and 4 still have bookmarks.
        QuranPrefs.setLastQuranicNameBookmark(3);
        View window = open("4", "Duas for parents", true).getWindow().getDecorView();
        // Group 4 is still shown second of two, with previous labelled 3.
        assertEquals("2 / 2", text(window, R.id.total));
        assertEquals("3", text(window, R.id.previous));
        // Id 9 loads no names, so this entry cannot add a group.
        assertTrue(new QuranicSqliteHelper(RuntimeEnvironment.getApplication()).loadNamesByIds(Collections.singleton("9")).isEmpty());
    }

    @Test
    public void searchShareCounterAndZoom() {
        QuranicDuaDetailActivity a = open("3", "Duas for knowledge and guidance", false);
        RecyclerView list = a.findViewById(R.id.reciterListView);
        // Calls the listener directly rather than through a SearchView, then drains the looper so
        // the filtered list is applied.
        new QueryListener(a).onQueryTextChange("زِدْنِي");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Ta-Ha 20:114", text(row(list, 0), R.id.reference));

        row(list, 0).findViewById(R.id.share).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share intent carries the Dua itself as the PARCEL extra, including its group number.
        QuranicSqliteHelper.Dua dua = share.getParcelableExtra("PARCEL");
        assertEquals("رَبِّ زِدْنِي عِلْمًا", dua.arabic);
        assertEquals(3, dua.group);

        // The share screen shows the dua's English translation.
        assertEquals("English translation of Ta-Ha 20:114 (Sahih International)", shown(ShareActivity.class, share, R.id.translation));

        row(list, 0).findViewById(R.id.zikr).performClick();
        Intent counter = shadowOf(a).getNextStartedActivity();
        assertEquals(DhikrActivity.class.getName(), counter.getComponent().getClassName());
        // The counter screen shows the same Arabic.
        assertEquals("رَبِّ زِدْنِي عِلْمًا", shown(DhikrActivity.class, counter, R.id.arabic));

        // A pinch resizes the rows and stores the size it ended on.
        TestPrefs.pinch(a.findViewById(R.id.zoom), 100, 300);
        // The pinch must grow the size past 38.
        int zoomed = ApplicationMain.arabicTextSize;
        assertTrue(zoomed > 38);
        // The row's Arabic matches the new size within half a pixel, and that size is also stored.
        assertEquals(zoomed, ((TextView) row(list, 0).findViewById(R.id.arabic)).getTextSize(), 0.5f);
        assertEquals(zoomed, QuranPrefs.getFontSize());
    }

    /** The text a screen started with this intent shows in the view {@code id}. */
    static String shown(Class<? extends android.app.Activity> screen, Intent intent, int id) {
        // Builds the screen from the intent and reads the view's text from its window.
        return text(Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView(), id);
    }
}
