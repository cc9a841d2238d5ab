package rooh.apps.naaz.com.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import naaz.apps.quran.surah.islam.R;
import rooh.apps.naaz.com.offline.dialog.NavigateAlertDialog;

/** The rules the reader rests on: bookmarks, bookmarks mode, translation selection, go-to. */
@RunWith(RobolectricTestRunner.class)
public class QuranRulesTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestPrefs.reset();
        resetDatabase();
        QuranPrefs.initTranslationDefaults(context.getResources().getStringArray(R.array.translations));
    }

    /** DatabaseHelper keeps one instance per process; each test gets its own application. */
    public static void resetDatabase() throws Exception {
        Field field = DatabaseHelper.class.getDeclaredField("instance");
        field.setAccessible(true);
        if (field.get(null) != null) {
            ((DatabaseHelper) field.get(null)).close();
        }
        field.set(null, null);
    }

    @Test
    public void bookmarksAreAddedOnceRemovedAndKeptPerSurah() {
        assertTrue(BookmarkStore.addBookmark("36", 12, context));
        assertFalse(BookmarkStore.addBookmark("36", 12, context));
        assertTrue(BookmarkStore.addBookmark("36", 3, context));
        assertTrue(BookmarkStore.addBookmark("1", 7, context));

        assertEquals(Arrays.asList(3, 12), BookmarkStore.getBookmarks("36", context));
        assertEquals(Arrays.asList(7), BookmarkStore.getBookmarks("1", context));
        assertEquals(2, BookmarkStore.getBookmarkedNames(context).size());

        BookmarkStore.removeBookmark("36", 12, context);
        BookmarkStore.removeBookmark("1", 7, context);
        assertEquals(Arrays.asList(3), BookmarkStore.getBookmarks("36", context));
        assertEquals(Arrays.asList("36"), BookmarkStore.getBookmarkedNames(context));
    }

    @Test
    public void bookmarksModeKeepsOnlyTheSurahsBookmarkedAyat() {
        BookmarkStore.addBookmark("36", 58, context);
        BookmarkStore.addBookmark("36", 1, context);
        BookmarkStore.addBookmark("112", 2, context);

        ContentLoader all = new ContentLoader(context, false, "36");
        all.load(QuranPrefs.getArabicPath("36"));
        assertEquals(83, all.getContents().size());

        ContentLoader bookmarked = new ContentLoader(context, true, "36");
        bookmarked.load(QuranPrefs.getArabicPath("36"));
        List<Content> contents = bookmarked.getContents();
        assertEquals(2, contents.size());
        assertEquals(1, contents.get(0).index);
        assertEquals(58, contents.get(1).index);
        assertEquals("\uFD3F\u0665\u0668\uFD3E", contents.get(1).getText());
    }

    @Test
    public void onlyTheCheckedTranslationsAreLoaded() {
        // Transliteration, Sahih International and Maududi's Urdu.
        QuranPrefs.setTranslationChecks(Arrays.asList(0, 5, 14), true);
        QuranPrefs.setArabicType(1);
        ContentLoader loader = new ContentLoader(context, false, "112");
        loader.load(QuranPrefs.getArabicPath("112"));
        for (String path : QuranPrefs.getTranslationPaths("112", false)) {
            loader.loadTranslations(path);
        }
        Content first = loader.getContents().get(0);
        assertTrue(first.getTitle().startsWith("\u0642\u064F\u0644\u06E1"));
        assertTrue(first.getTransliteration().startsWith("Qul huwa Allahu"));
        assertEquals(2, first.getTranslations().size());
        assertEquals("en.sahih", first.getTranslations().get(0).getLanguage());
        assertTrue(first.getTranslations().get(0).getText().contains("He is Allah"));
        assertEquals("ur.maududi", first.getTranslations().get(1).getLanguage());

        QuranPrefs.setTranslationChecks(Arrays.asList(), true);
        QuranPrefs.setArabicType(0);
        loader.load(QuranPrefs.getArabicPath("112"));
        assertTrue(QuranPrefs.getTranslationPaths("112", false).isEmpty());
        assertNull(loader.getContents().get(0).getTransliteration());
        assertTrue(loader.getContents().get(0).getTranslations().isEmpty());
        assertTrue(loader.getContents().get(0).getTitle().startsWith("\u0642\u064F\u0644\u0652"));
    }

    @Test
    public void goToDialogPicksASurahThenOneOfItsAyat() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        NavigateAlertDialog dialog = new NavigateAlertDialog(activity, 0, 1, 3);
        final int[] confirmed = new int[2];
        dialog.setConfirmClickListener(d -> {
            confirmed[0] = d.selectedSurah;
            confirmed[1] = d.selectedAyat;
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView surahs = dialog.findViewById(R.id.navigate_surahs);
        RecyclerView ayats = dialog.findViewById(R.id.navigate_ayats);
        assertEquals(114, surahs.getAdapter().getItemCount());
        assertEquals(7, ayats.getAdapter().getItemCount());

        clickRow(surahs, 35);
        assertEquals(83, ayats.getAdapter().getItemCount());
        clickRow(ayats, 11);
        dialog.findViewById(R.id.navigate_confirm).performClick();
        assertEquals(36, confirmed[0]);
        assertEquals(12, confirmed[1]);
    }

    public static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 400, 1200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
