/*
 * Starts MainActivity, selects a tab through the drawer, taps that tab's share button, and builds
 * ShareActivity from the intent the tap started. The tests then check what the share screen shows
 * and what its own share button produces. As the assertions show, tab 2 holds Ayat al-Kursi and
 * tab 6 holds Qunoot. The last test reads the PNG found at ShareActivity.sharedImagePath and the
 * chooser intent that carries its content URI.
 */
package rooh.apps.naaz.com.offline.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import naaz.apps.quran.surah.islam.R;
import rooh.apps.naaz.com.offline.ApplicationMain;
import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.TestPrefs;

/** Each kind of item shared from its screen's share button, and the PNG and chooser the share button makes. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    private MainActivity main;

    @Before
    public void setUp() {
        // Reset so the font and size preferences start from defaults, since these tests set and
        // read both.
        TestPrefs.reset();
        main = StartScreen.start();
    }

    private View tab(int tab) {
        StartScreen.selectTab(main, tab);
        // After the drawer tap, the selected tab's fragment sits in fragmentContainer; its view
        // holds the share button.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getView();
    }

    /** Clicks the share button of a screen and opens ShareActivity with the intent it starts. */
    private static ShareActivity share(Activity screen, View shareButton) {
        shareButton.performClick();
        // Building from the screen's started intent gives ShareActivity the same extras a real tap
        // passes.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // Idling lets posted loading and drawing finish before the texts are read.
        StartScreen.idle(500);
        return share;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void ayatAlKursiIsShownWithTitleArabicInTheChosenFontAndTranslations() {
        // Font index 4 is expected to show the muhammadi font on the share screen.
        QuranPrefs.setRadioId(4);
        View screen = tab(2);
        ShareActivity share = share(main, screen.findViewById(R.id.share));

        assertEquals(share.getString(R.string.ayat_kursi), text(share.getWindow().getDecorView(), R.id.surah));
        assertTrue(text(share.getWindow().getDecorView(), R.id.arabic).startsWith("اللَّهُ لَا إِلَٰهَ"));
        assertSame(ResourcesCompat.getFont(share, R.font.muhammadi), ((TextView) share.findViewById(R.id.arabic)).getTypeface());
        assertTrue(share.findViewById(R.id.transliteration).isShown());
        assertTrue(text(share.getWindow().getDecorView(), R.id.translation).length() > 0);
        // The current-ayah line is hidden for this single item.
        assertEquals(View.GONE, share.findViewById(R.id.currentAyat).getVisibility());
        // Unnumbered as on the tab, also after a pinch redraws it.
        assertEquals(text(screen, R.id.arabic), text(share.getWindow().getDecorView(), R.id.arabic));
        TestPrefs.pinch(share.findViewById(R.id.zoom), 100, 200);
        assertEquals(text(screen, R.id.arabic), text(share.getWindow().getDecorView(), R.id.arabic));
    }

    @Test
    public void qunootIsShownWithItsUrduTranslationAndReference() {
        View screen = tab(6);
        ShareActivity share = share(main, screen.findViewById(R.id.share));
        View shown = share.getWindow().getDecorView();

        assertEquals(text(screen, R.id.arabic), text(shown, R.id.arabic));
        assertTrue(share.findViewById(R.id.translation_ur).isShown());
        assertTrue(text(shown, R.id.reference).length() > 0);

        // A pinch resizes the texts and stores the size it ended on.
        TestPrefs.pinch(share.findViewById(R.id.zoom), 100, 200);
        // The pinch must grow the size past 38; the message shows the size reached if it does not.
        int size = ApplicationMain.arabicTextSize;
        assertTrue("size " + size, size > 38);
        float density = share.getResources().getDisplayMetrics().scaledDensity;
        // The Arabic view uses that size in sp, so its pixel size is the size × scaledDensity.
        assertEquals(size * density, ((TextView) share.findViewById(R.id.arabic)).getTextSize(), 0.01f);
        // The size the pinch ended on is also written to preferences.
        assertEquals(size, QuranPrefs.getFontSize());
    }

    @Test
    public void shareButtonLeavesAPngInTheCacheAndOpensAChooserWithItsUri() throws Exception {
        ShareActivity share = share(main, tab(6).findViewById(R.id.share));
        // This R.id.share is ShareActivity's own button, not the tab's.
        share.findViewById(R.id.share).performClick();
        // Idling lets the image be written and the chooser be started.
        StartScreen.idle(500);

        File png = new File(ShareActivity.sharedImagePath);
        // The image is written straight into the app's cache directory.
        assertEquals(share.getCacheDir(), png.getParentFile());
        byte[] magic = new byte[4];
        try (InputStream in = new FileInputStream(png)) {
            // The read must return all four bytes, or the signature check below would compare a
            // partly filled array.
            assertEquals(4, in.read(magic));
        }
        // The first four bytes must be the PNG signature.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, magic);

        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI uses the package as its authority, a cache path segment and the Uri.encode form
        // of the file name, so names with spaces still match.
        assertEquals("content://naaz.apps.quran.surah.islam/cache/" + Uri.encode(png.getName()), uri.toString());
        // The read grant lets the receiving app open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The shared text starts with the app's name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(share.getString(R.string.app_name)));
    }
}
