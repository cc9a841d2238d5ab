/*
 * Drives the settings screen the way a user reaches it. Each test resets preferences, starts
 * MainActivity, taps the drawer's settings button, and builds SettingsActivity from the very
 * intent MainActivity started for a result. A test changes one control, then checks the stored
 * preference and the preview on the settings screen. Several tests then call readerArabic, which
 * finishes settings, answers MainActivity's request and opens surah 1, to check that the reader
 * applies the same choice. Because readerArabic finishes the settings screen, it must come after
 * every check on that screen.
 */
package rooh.apps.naaz.com.offline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import naaz.apps.quran.surah.islam.R;
import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.TestPrefs;

/** Settings opened from the drawer's settings button; each choice is stored, previewed and then followed by the reader. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Kept so readerArabic can deliver the settings result to it and read the activity it starts
     * next.
     */
    private MainActivity main;
    /**
     * Used twice: to build SettingsActivity, and as the request that receiveResult answers in
     * readerArabic.
     */
    private Intent settingsIntent;
    private SettingsActivity settings;

    @Before
    public void setUp() {
        // Reset first so every test starts from default preferences; a font or size stored by an
        // earlier test would otherwise change which radio is checked and which sizes are expected.
        TestPrefs.reset();
        main = StartScreen.start();
        StartScreen.openDrawer(main);
        main.findViewById(R.id.ic_settings).performClick();
        // getNextStartedActivityForResult keeps the request that receiveResult later matches,
        // which getNextStartedActivity would not.
        settingsIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        settings = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup().get();
    }

    private RadioButton radio(int id) {
        return settings.findViewById(id);
    }

    private TextView previewArabic() {
        return settings.findViewById(R.id.arabic);
    }

    /** Back from settings to tab 0, then opens surah 1 in the reader; returns its first ayah's Arabic view. */
    private TextView readerArabic() {
        // Finishing settings and then answering the request mirrors pressing back; receiveResult
        // hands MainActivity RESULT_OK for the intent it started.
        settings.finish();
        shadowOf(main).receiveResult(settingsIntent, Activity.RESULT_OK, null);
        // Idling lets work posted after the result run before the surah list is read;
        // findViewHolderForAdapterPosition returns null for a row not yet laid out.
        StartScreen.idle(500);
        RecyclerView surahs = main.findViewById(R.id.recycler_surah_view);
        surahs.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Built from the intent the row click started, so the reader gets exactly the extras a
        // real tap passes.
        QuranActivity reader = Robolectric.buildActivity(QuranActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        StartScreen.idle(500);
        return reader.reciterListView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.arabic);
    }

    @Test
    public void fontChoiceChecksOnlyItStoresItAndTheReaderUsesIt() {
        // Clicking r3c2 must store font index 5, not the view id.
        radio(R.id.r3c2).performClick();

        assertEquals(5, QuranPrefs.getRadioId());
        // assertSame compares Typeface instances, so it passes only when both getFont calls return
        // the same object.
        assertSame(ResourcesCompat.getFont(settings, R.font.nt), previewArabic().getTypeface());
        // Every other font radio must be off after the click.
        for (int id : new int[]{R.id.r1c1, R.id.r2c1, R.id.r1c2, R.id.r1c3, R.id.r3c1}) {
            assertFalse(radio(id).isChecked());
        }
        assertSame(ResourcesCompat.getFont(settings, R.font.nt), readerArabic().getTypeface());
    }

    @Test
    public void cardStyleChecksOnlyItStoresItRestylesThePreviewAndTheReaderCard() {
        radio(R.id.a1b2).performClick();

        assertEquals(2, QuranPrefs.getStyle());
        // The preview is checked with absolute RIGHT under the horizontal mask, while the reader
        // card below is checked with END under the relative mask.
        assertEquals(Gravity.RIGHT, previewArabic().getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertTrue(radio(R.id.a1b2).isChecked());
        assertFalse(radio(R.id.a2b2).isChecked());
        assertEquals(Gravity.END, readerArabic().getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void uthmaniScriptIsStoredPreviewedAndLoadedByTheReader() throws Exception {
        // p1c2 selects the Uthmani script, stored as Arabic type 1.
        radio(R.id.p1c2).performClick();

        assertEquals(1, QuranPrefs.getArabicType());
        assertEquals(settings.getString(R.string.arabic_uthmani), previewArabic().getText().toString());
        assertFalse(radio(R.id.p1c1).isChecked());
        // The reader's first ayah must begin with the first line of surah 1's Uthmani asset.
        String firstAyah = new BufferedReader(new InputStreamReader(
                settings.getAssets().open("pdf/1/ar_uthmani.txt"), "UTF-8")).readLine();
        assertTrue(readerArabic().getText().toString().startsWith(firstAyah));

        // Switching back to p1c1 puts the first line of the simple-script asset in the preview.
        radio(R.id.p1c1).performClick();
        assertEquals(new BufferedReader(new InputStreamReader(settings.getAssets().open("pdf/1/ar_simple.txt"),
                "UTF-8")).readLine(), previewArabic().getText().toString());
    }

    @Test
    public void textSizeSeekBarStoresResizesAndLabelsAndTheReaderFollows() {
        ((DiscreteSeekBar) settings.findViewById(R.id.seek_bar)).setProgress(60);

        // Moving the seek bar to 60 stores 60 as the font size.
        assertEquals(60, QuranPrefs.getFontSize());
        // Sizes are in sp, so a size of 60 becomes 60 × scaledDensity pixels.
        float density = settings.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(60 * density, previewArabic().getTextSize(), 0.01f);
        // With the Arabic at 60, the translation is expected at 28.
        assertEquals(28 * density, ((TextView) settings.findViewById(R.id.translation)).getTextSize(), 0.01f);
        assertEquals(settings.getString(R.string.font_size) + " - " + settings.getString(R.string.large),
                ((TextView) settings.findViewById(R.id.radius_tv)).getText().toString());
        assertEquals(60 * density, readerArabic().getTextSize(), 0.01f);
    }

    @Test
    public void checkBoxesStoreListPositionAndHideOnScroll() {
        // One click on each leaves both false, so after a reset both start enabled.
        settings.findViewById(R.id.retainScroll).performClick();
        settings.findViewById(R.id.hideOnScroll).performClick();

        assertFalse(QuranPrefs.isPreserveListPosition());
        assertFalse(QuranPrefs.isFullscreenOnScroll());
    }

    @Test
    public void upArrowReturnsToMain() throws Exception {
        StartScreen.assertUpReturnsToMain(settings);
    }

    @Test
    public void shareAppOpensAChooserWithTheStoreLinkAndAdFreeOpensTheStorePage() {
        // The share button starts a chooser around a send intent whose text ends with this app's
        // store link.
        settings.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=naaz.apps.quran.surah.islam"));

        // The ad-free button opens a view intent on the same store page.
        settings.findViewById(R.id.adfree).performClick();
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=naaz.apps.quran.surah.islam"));
    }
}
