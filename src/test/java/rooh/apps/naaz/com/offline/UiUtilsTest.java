/*
 * Checks UiUtils' text helpers against real Android span classes under Robolectric: highlighting
 * query matches with BackgroundColorSpan, and formatting millisecond durations. The spans helper
 * flattens the highlighted text into start,end pairs, so each case compares its ranges with one
 * assert.
 */
package rooh.apps.naaz.com.offline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UiUtilsTest {

    private static int[] spans(SpannableString text) {
        BackgroundColorSpan[] spans = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        int[] ranges = new int[spans.length * 2];
        for (int i = 0; i < spans.length; i++) {
            ranges[2 * i] = text.getSpanStart(spans[i]);
            ranges[2 * i + 1] = text.getSpanEnd(spans[i]);
        }
        return ranges;
    }

    @Test
    public void highlightMarksEveryCaseInsensitiveMatchWithoutOverlap() {
        // In "aaa baA", "AA" matches at 0..2, and the scan goes on from 2, so the overlapping 1..3
        // is not marked. The next match is "aA" at 5..7. An empty query or one with no match adds
        // no span.
        SpannableString text = UiUtils.highlightSpannableString("AA", new SpannableString("aaa baA"), Color.RED);
        assertArrayEquals(new int[]{0, 2, 5, 7}, spans(text));
        assertEquals(0, spans(UiUtils.highlightSpannableString("", new SpannableString("abc"), Color.RED)).length);
        assertEquals(0, spans(UiUtils.highlightSpannableString("x", new SpannableString("abc"), Color.RED)).length);
    }

    @Test
    public void highlightQueryIgnoresApostrophesAndHyphens() {
        // The hyphen is ignored when matching, yet the span covers all 9 characters of
        // "Al-Fatiha", hyphen included.
        SpannableString text = UiUtils.highlightQuery("alfatiha", new SpannableString("Al-Fatiha"), Color.RED);
        assertArrayEquals(new int[]{0, 9}, spans(text));
    }

    @Test
    public void highlightQueryIgnoresTheQuerysCase() {
        // The capital F in the query still matches, giving 3..9 in the shown text.
        assertArrayEquals(new int[]{3, 9}, spans(UiUtils.highlightQuery("Fatiha", new SpannableString("Al-Fatiha"), Color.RED)));
    }

    @Test
    public void highlightQueryMarksEachLaterMatchAfterAHyphen() {
        // Each match gets its own span: 3..6 after the hyphen and 7..10 for the second word.
        assertArrayEquals(new int[]{3, 6, 7, 10}, spans(UiUtils.highlightQuery("sin", new SpannableString("Ya-Sin Sin"), Color.RED)));
    }

    @Test
    public void durationIsFormattedAsHoursMinutesSeconds() {
        // 3725000 ms is 3725 s, which is 1 h 2 min 5 s. 90000000 ms is 25 h, so hours are not
        // wrapped at 24.
        assertEquals("01:02:05", UiUtils.formatDuration(3725000));
        assertEquals("25:00:00", UiUtils.formatDuration(90000000));
    }
}
