/*
 * Supplies display helpers: case-insensitive highlighting of search matches inside spannable text,
 * formatting of numbers and durations, a toast that replaces the one before it, enable and disable
 * tinting for TextViews, and finding the current locale. The highlighters search lowercased copies
 * of the text and then set color spans on the original at the same positions. Two static fields
 * carry state across calls: the last toast shown and a NumberFormat built once and then reused.
 */
package rooh.apps.naaz.com.offline;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import android.widget.Toast;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import naaz.apps.quran.surah.islam.R;

public class UiUtils {
    
    private static Toast toast;

    /**
     * Sets a background span and a white foreground span on every non-overlapping match of the
     * search string and returns the same object. It returns the message unchanged when the query
     * is empty or not found.
     */
    public static SpannableString highlightSpannableString(CharSequence searchString, SpannableString message, int color) {
        String query = searchString.toString().toLowerCase();
        String text = message.toString().toLowerCase();
        
        if (query.isEmpty()) {
            return message;
        }

        // The indices come from the lowercased copy. Lowercasing can change a string's length, so
        // each span bound below is clamped to the message's length.
        int start = text.indexOf(query);
        if (start < 0) {
            return message;
        }

        int end;
        // The next search starts at the end of the previous match, so matches never overlap.
        // Example: query "ab" in "Abxab" gives spans [0,2) and [3,5).
        for (int pos = start; pos >= 0; pos = text.indexOf(query, end)) {
            end = Math.min(query.length(), message.length());
            start = Math.min(pos, message.length());
            
            end += pos;
            end = Math.min(end, message.length());

            message.setSpan(new BackgroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            message.setSpan(new ForegroundColorSpan(Color.WHITE), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return message;
    }

    /**
     * The same algorithm as highlightSpannableString, but for any Spannable, including text
     * already shown in a view.
     */
    public static Spanned highlightSpannable(CharSequence searchString, Spannable message, int color) {
        String query = searchString.toString().toLowerCase();
        String text = message.toString().toLowerCase();
        
        if (query.isEmpty()) {
            return message;
        }

        int start = text.indexOf(query);
        if (start < 0) {
            return message;
        }

        int end;
        for (int pos = start; pos >= 0; pos = text.indexOf(query, end)) {
            end = Math.min(query.length(), message.length());
            start = Math.min(pos, message.length());
            
            end += pos;
            end = Math.min(end, message.length());

            message.setSpan(new BackgroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            message.setSpan(new ForegroundColorSpan(Color.WHITE), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return message;
    }

    /**
     * Matches while ignoring apostrophes and hyphens in both the query and the text, then maps
     * each match back to the full text. Any exception, such as an index past the end, is caught,
     * and the message comes back with the spans set so far.
     */
    public static SpannableString highlightQuery(CharSequence searchString, SpannableString message, int color) {
        try {
            String query = searchString.toString().toLowerCase();
            String text = message.toString().toLowerCase();

            String querySimple = query.replace("'", "").replace("-", "");
            String textSimple = text.replace("'", "").replace("-", "");

            if (querySimple.isEmpty()) {
                return message;
            }
            
            int start = textSimple.indexOf(querySimple);
            if (start == -1) {
                return message;
            }

            int end;
            // pos is a match's index in textSimple; the next search goes on after that match
            for (int pos = start; pos >= 0; pos = textSimple.indexOf(querySimple, pos + querySimple.length())) {
                start = pos;
                // move the match start past apostrophes and hyphens that were stripped before it
                for (int i = 0; i <= start; i++) {
                    if (text.charAt(i) == '\'' || text.charAt(i) == '-') {
                        start++;
                    }
                }
                start = Math.min(start, message.length());
                end = Math.min(start + querySimple.length(), message.length());

                // widen the highlight over apostrophes and hyphens inside the match
                for (int i = start; i < end; i++) {
                    if (message.charAt(i) == '\'' || message.charAt(i) == '-') {
                        end++;
                    }
                }

                message.setSpan(new BackgroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                message.setSpan(new ForegroundColorSpan(Color.WHITE), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception ex) {
            // nothing
        }
        return message;
    }
    
    public static String toDigits(int number) {
        // Formats with the default locale, so the digits follow that locale's digit style.
        return String.format("%d", number);
    }
    
    /**
     * label is a string resource ID. Any toast still on screen is cancelled first, so quick
     * repeated calls show only the newest message.
     */
    public static void showToast(Context context, int label) {
        if (toast != null) {
            try {
                toast.cancel();
            } catch (Exception ex) {
                // nothing
            }
        }
        
        toast = Toast.makeText(
                context,
                context.getString(label),
                Toast.LENGTH_SHORT
        );
        toast.show();
    }
    
    /**
     * Splits the milliseconds into hours, minutes and seconds, using two digits each. Example:
     * 3,723,000 ms gives "01:02:03". Hours are not wrapped, so 90,000,000 ms gives "25:00:00".
     */
    public static String formatDuration(long millis) {
        return String.format(
                Locale.getDefault(),
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }
    
    /**
     * Expects alpha from 0 to 1, which is scaled to a byte and used as the alpha of a fixed RGB
     * color. Example: 0.5 rounds to 128, which is "80", giving "#80ebedce". A one-digit hex value
     * gets a leading zero.
     */
    public static int alphaToColor(float alpha) {
        String opacity = Integer.toHexString(Math.round(alpha * 255)).toUpperCase();
        if (opacity.length() == 1) opacity = "0" + opacity;
        
        return Color.parseColor("#" + opacity + "ebedce");
    }
    
    /**
     * SRC_IN keeps each drawable's shape and paints it in the disabled color, so icons match the
     * grey text.
     */
    public static void disableView(TextView view, Context context) {
        view.setEnabled(false);
        int disabledColor = androidx.core.content.ContextCompat.getColor(
                context,
                R.color.disabled_color
        );
        view.setTextColor(disabledColor);
        for (Drawable drawable : view.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(disabledColor, PorterDuff.Mode.SRC_IN));
            }
        }
    }
    
    /**
     * Undoes disableView: it re-enables the view and tints the text and icons white, not back to
     * whatever colors they had before.
     */
    public static void enableView(TextView view, Context context) {
        view.setEnabled(true);
        int enabledColor = androidx.core.content.ContextCompat.getColor(
                context,
                R.color.white
        );
        view.setTextColor(enabledColor);
        for (Drawable drawable : view.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(enabledColor, PorterDuff.Mode.SRC_IN));
            }
        }
    }
    static NumberFormat numberFormat;
    /**
     * The format is built once, from the locale of the first Context passed in. Later calls reuse
     * it even if the locale has changed.
     */
    public static String formatLocalizedNumber(int number, Context context) {
        if (numberFormat == null) {
            numberFormat = NumberFormat.getInstance(context.getResources().getConfiguration().locale);
        }
        return numberFormat.format(number);
    }

    /**
     * A null context falls back to ApplicationMain.appContext. On Android N and later it returns
     * the first locale in the configuration's list; on earlier versions it reads the single locale
     * field.
     */
    public static Locale getLocale(Context context){
        if (context == null){
            context = ApplicationMain.appContext;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N){
            return context.getResources().getConfiguration().getLocales().get(0);
        }else{
            return context.getResources().getConfiguration().locale;
        }
    }
}
