/*
 * Checks QuranPrefs on a Robolectric application: translation defaults chosen by system language,
 * the file paths built from the checked translations and the Arabic script, the saved surah list
 * position, and three separate bookmark sets. Each test first calls TestPrefs.reset, which clears
 * the static prefs field and opens QuranPrefs again. This makes QuranPrefs work on this test's
 * application rather than the first one it opened. The translation names come from the
 * R.array.translations resource, which initTranslationDefaults takes before any check or path is
 * read.
 */
package rooh.apps.naaz.com.offline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import naaz.apps.quran.surah.islam.R;

@RunWith(RobolectricTestRunner.class)
public class QuranPrefsTest {

    private String[] translations;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Reset has to run before any QuranPrefs call in the test, because QuranPrefs keeps the
        // prefs it opened first.
        TestPrefs.reset();
        translations = context.getResources().getStringArray(R.array.translations);
    }

    @Test
    public void englishDefaultsCheckTransliterationAndFirstEnglishOnce() {
        // With the default English locale there are 23 entries, and the defaults check indices 0
        // and 1 and nothing else.
        QuranPrefs.initTranslationDefaults(translations);
        boolean[] checked = QuranPrefs.getCheckedTranslations();
        assertEquals(23, checked.length);
        assertTrue(checked[0] && checked[1]);
        assertEquals(2, count(checked));

        // setTranslationChecks replaces the whole set, leaving only index 5 checked. The second
        // initTranslationDefaults keeps that single check, so the defaults are applied only once.
        QuranPrefs.setTranslationChecks(Collections.singletonList(5), true);
        QuranPrefs.initTranslationDefaults(translations);
        assertEquals(1, count(QuranPrefs.getCheckedTranslations()));
    }

    @Test
    @Config(qualifiers = "ru")
    public void defaultsFollowTheSystemLanguage() {
        // Under the ru qualifier the defaults pick a single translation, so surah 1 yields one
        // path.
        QuranPrefs.initTranslationDefaults(translations);
        assertEquals(Collections.singletonList("pdf/1/ru.abuadel.txt"), QuranPrefs.getTranslationPaths("1", false));
    }

    @Test
    public void translationPathsFollowTheChecksInIndexOrder() {
        QuranPrefs.initTranslationDefaults(translations);
        // Index 40 is past the 23 entries and gives no path, and index 1 from the defaults is gone
        // because the call replaces the checks. The three paths come out in index order 0, 14, 22,
        // whatever the order of the list passed in.
        QuranPrefs.setTranslationChecks(Arrays.asList(22, 0, 14, 40), true);
        assertEquals(Arrays.asList("pdf/36/en.transliteration.txt", "pdf/36/ur.maududi.txt", "pdf/36/es.bornez.txt"),
                QuranPrefs.getTranslationPaths("36", false));
        // With true, each path is the same without the pdf/ prefix.
        assertEquals(Arrays.asList("36/en.transliteration.txt", "36/ur.maududi.txt", "36/es.bornez.txt"),
                QuranPrefs.getTranslationPaths("36", true));
    }

    @Test
    public void arabicPathsFollowTheScript() {
        // Before any setArabicType call the simple-script files are used. Script 1 switches both
        // the surah path and the Ayat al-Kursi path to uthmani.
        assertEquals("pdf/1/ar_simple.txt", QuranPrefs.getArabicPath("1"));
        assertEquals("ayat_ul_kursi/ar_simple.txt", QuranPrefs.getAyatUlKursiPath());
        QuranPrefs.setArabicType(1);
        assertEquals("pdf/1/ar_uthmani.txt", QuranPrefs.getArabicPath("1"));
        assertEquals("ayat_ul_kursi/ar_uthmani.txt", QuranPrefs.getAyatUlKursiPath());
    }

    @Test
    public void listPositionIsKeptOnlyForItsSurahWhilePreserving() {
        // The position is returned only for the surah it was saved with, and any other surah reads
        // 0. Turning preservation off makes even the saved surah read 0.
        QuranPrefs.setListPosition(12, "Yaseen");
        assertEquals(12, QuranPrefs.getSurahListPosition("Yaseen"));
        assertEquals(0, QuranPrefs.getSurahListPosition("Al-Fatiha"));
        QuranPrefs.setPreserveListPosition(false);
        assertEquals(0, QuranPrefs.getSurahListPosition("Yaseen"));
    }

    @Test
    public void bookmarkSetsAreSeparateAndRemovable() {
        // Adding "3" twice leaves one entry. The Quranic, Rabbana and Hisnul sets keep separate
        // entries, so removing from two of them leaves the Rabbana set as it was.
        QuranPrefs.addQuranicDuaBookmark("3");
        QuranPrefs.addQuranicDuaBookmark("3");
        QuranPrefs.addRabbanaDuaBookmark("7");
        QuranPrefs.addDuaBookmark(9);
        assertEquals(Collections.singleton("3"), QuranPrefs.getQuranicDuaBookmarks());
        assertEquals(Collections.singleton("7"), QuranPrefs.getRabbanaDuaBookmarks());
        Set<Integer> duas = QuranPrefs.getDuaBookmarks();
        assertEquals(Collections.singleton(9), duas);
        QuranPrefs.removeQuranicDuaBookmark("3");
        QuranPrefs.removeDuaBookmark(9);
        assertTrue(QuranPrefs.getQuranicDuaBookmarks().isEmpty());
        assertTrue(QuranPrefs.getDuaBookmarks().isEmpty());
        assertEquals(Collections.singleton("7"), QuranPrefs.getRabbanaDuaBookmarks());
    }

    /**
     * Counts the true entries, which is how the checked translations are tallied.
     */
    private static int count(boolean[] values) {
        int n = 0;
        for (boolean v : values) {
            if (v) {
                n++;
            }
        }
        return n;
    }
}
