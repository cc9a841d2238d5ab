package rooh.apps.naaz.com.offline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import naaz.apps.quran.surah.islam.R;
import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.TestPrefs;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private SettingsActivity settings;

    @Before
    public void setUp() {
        TestPrefs.reset();
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private RadioButton radio(int id) {
        return settings.findViewById(id);
    }

    private TextView arabic() {
        return settings.findViewById(R.id.arabic);
    }

    @Test
    public void fontChoiceChecksOnlyItStoresItAndSetsThePreviewFont() {
        radio(R.id.r3c2).performClick();

        assertEquals(5, QuranPrefs.getRadioId());
        assertSame(ResourcesCompat.getFont(settings, R.font.nt), arabic().getTypeface());
        for (int id : new int[]{R.id.r1c1, R.id.r2c1, R.id.r1c2, R.id.r1c3, R.id.r3c1}) {
            assertFalse(radio(id).isChecked());
        }
        assertTrue(radio(R.id.r3c2).isChecked());
    }

    @Test
    public void cardStyleChecksOnlyItStoresItAndRestylesThePreview() {
        radio(R.id.a1b1).performClick();
        assertEquals(0, QuranPrefs.getStyle());
        assertTrue(settings.findViewById(R.id.arabicCont).getBackground() instanceof ColorDrawable);

        radio(R.id.a1b2).performClick();

        assertEquals(2, QuranPrefs.getStyle());
        assertEquals(Gravity.RIGHT, arabic().getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(Gravity.LEFT, ((TextView) settings.findViewById(R.id.translation)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertTrue(radio(R.id.a1b2).isChecked());
        assertFalse(radio(R.id.a1b1).isChecked());
        assertFalse(radio(R.id.a2b1).isChecked());
        assertFalse(radio(R.id.a2b2).isChecked());
    }

    @Test
    public void uthmaniScriptIsStoredAndShownInThePreview() {
        radio(R.id.p1c2).performClick();

        assertEquals(1, QuranPrefs.getArabicType());
        assertEquals(settings.getString(R.string.arabic_uthmani), arabic().getText().toString());
        assertFalse(radio(R.id.p1c1).isChecked());
    }

    @Test
    public void textSizeSeekBarStoresResizesAndLabels() {
        DiscreteSeekBar seekBar = settings.findViewById(R.id.seek_bar);
        seekBar.setProgress(60);

        assertEquals(60, QuranPrefs.getFontSize());
        float density = settings.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(60 * density, arabic().getTextSize(), 0.01f);
        assertEquals(28 * density, ((TextView) settings.findViewById(R.id.translation)).getTextSize(), 0.01f);
        assertEquals(settings.getString(R.string.font_size) + " - " + settings.getString(R.string.large),
                ((TextView) settings.findViewById(R.id.radius_tv)).getText().toString());
    }

    @Test
    public void checkBoxesStoreListPositionAndHideOnScroll() {
        ((CheckBox) settings.findViewById(R.id.retainScroll)).performClick();
        ((CheckBox) settings.findViewById(R.id.hideOnScroll)).performClick();

        assertFalse(QuranPrefs.isPreserveListPosition());
        assertFalse(QuranPrefs.isFullscreenOnScroll());
    }

    @Test
    public void shareAppOpensAChooserWithTheStoreLinkAndAdFreeOpensTheStorePage() {
        settings.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=naaz.apps.quran.surah.islam"));

        settings.findViewById(R.id.adfree).performClick();
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=naaz.apps.quran.surah.islam"));
    }
}
