/*
 * Lists names with a header row, search highlighting and a highlighted card for the name the
 * fragment is on. NameFilter replaces displayedNames and sets query, while allNames keeps the full
 * list used for the header test and the card highlight. Each bind attaches NameShareListener and
 * NameDhikrListener for that row's name. Both listeners read context at click time, so setContext
 * changes where they start activities.
 */
package rooh.apps.naaz.com.offline.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.util.List;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.UiUtils;
import rooh.apps.naaz.com.offline.activity.MainActivity;
import rooh.apps.naaz.com.offline.activity.NamesFragment;
import rooh.apps.naaz.com.offline.names.Name;

public class NameAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Filterable, com.futuremind.recyclerviewfastscroll.SectionTitleProvider {

    private NumberFormat numberFormat = NumberFormat.getInstance();
    /**
     * Shared with NameShareListener for the line breaks of the shared text.
     */
    static final String lineSeparator = System.getProperty("line.separator");
    /**
     * Card background for the name the fragment is currently on; plainColor is used for every
     * other card.
     */
    private static final int highlightColor = Color.parseColor("#f6efa9");
    private static final int plainColor = Color.parseColor("#ffffff");
    /**
     * Colour of search matches in the three text fields.
     */
    public static int selectedColor = Color.parseColor("#4da571");

    /**
     * Rows currently shown. The list starts as the same instance as allNames, and only NameFilter
     * replaces it.
     */
    public List<Name> displayedNames;
    public List<Name> allNames;
    public Context context;
    private NamesFragment fragment;
    /**
     * Search text written by NameFilter. Null or empty means no highlighting.
     */
    CharSequence query;

    /**
     * Static so the static NameViewHolder can apply it. Each constructor call overwrites it for
     * all adapters, and holders created earlier keep the typeface they were given.
     */
    static Typeface typeface;

    /**
     * Adapter for the list of names.
     *
     * @param typeface Typeface object for arabic text font
     * @param names list of object that represents ninety nine names of Allah
     * @param context context for the activity
     */
    public NameAdapter(Typeface typeface, List<Name> names, MainActivity context, NamesFragment fragment) {
        this.typeface = typeface;
        this.displayedNames = names;
        this.allNames = names;
        this.fragment = fragment;
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Filter getFilter() {
        return new NameFilter(this);
    }

    public static class NameViewHolder
            extends RecyclerView.ViewHolder {

        public TextView verseIdView;
        public TextView transliterationView;
        public TextView meaningView;
        public View cardView;
        public View ayahWordRow;
        public View zikrButton;
        public TextView firstView;
        public TextView arabicView;
        public View shareButton;
        public View dividerView;

        public NameViewHolder(View view) {
            super(view);
            this.verseIdView = (TextView) view.findViewById(R.id.verse_id_textView);
            this.transliterationView = (TextView) view.findViewById(R.id.transliteration);
            this.meaningView = (TextView) view.findViewById(R.id.meaning);
            this.cardView = view.findViewById(R.id.card_view);
            this.ayahWordRow = view.findViewById(R.id.row_ayah_word);
            this.zikrButton = view.findViewById(R.id.zikr);
            this.firstView = (TextView) view.findViewById(R.id.first);
            // A NameAdapter constructor must already have set the typeface when holders are
            // created.
            this.firstView.setTypeface(typeface);
            this.arabicView = ((TextView) view.findViewById(R.id.arabic_textView));
            this.arabicView.setTypeface(typeface);
            this.shareButton = view.findViewById(R.id.button_share);
            this.dividerView = view.findViewById(R.id.divider);
        }
    }

    @Override
    public int getItemCount() {
            return this.displayedNames.size();
        }

        @Override
        public long getItemId(int i) {
            return this.displayedNames.get(i).getNameId();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            NameViewHolder holder = (NameViewHolder) viewHolder;
            boolean highlighted = true;
            Name name = this.displayedNames.get(i);
            String item = UiUtils.toDigits(name.getNameId());
            holder.verseIdView.setText(item);
            // The header form is used only at row 0 of the unfiltered list. NameFilter never
            // returns the first name for a search, so any search result is shorter than allNames,
            // and row 0 then shows as an ordinary name.
            boolean firstView = i == 0 && this.displayedNames.size() == this.allNames.size();
            if (firstView) {
                holder.firstView.setText(name.getArabicName());
                holder.firstView.setVisibility(View.VISIBLE);
                holder.ayahWordRow.setVisibility(View.GONE);
            }
            else {
                holder.firstView.setVisibility(View.GONE);
                holder.ayahWordRow.setVisibility(View.VISIBLE);
            }


            // Listeners are built on each bind, so each one captures the name this recycled holder
            // now shows.
            holder.shareButton.setOnClickListener(new NameShareListener(this, name));
            CharSequence innerSpan = null;
            // With a query, each text field becomes a SpannableString, which is what makes the
            // Spannable cast valid, and matches are coloured selectedColor. Without a query, the
            // plain string is set.
            if (this.query != null && this.query.length() > 0) {
                innerSpan = new SpannableString(name.getTransliteration());
                UiUtils.highlightSpannable(this.query, (Spannable) innerSpan, selectedColor);
            }
            TextView textView = holder.transliterationView;
            if (innerSpan == null) {
                innerSpan = name.getTransliteration();
            }

            textView.setText(innerSpan);
            // OR-ing in the underline flag keeps the existing paint flags, and repeating it on
            // every bind has no further effect.
            holder.transliterationView.setPaintFlags(holder.transliterationView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            CharSequence meaningSpan = null;
            if (this.query != null && this.query.length() > 0) {
                meaningSpan = new SpannableString(name.getMeaning());
                UiUtils.highlightSpannable(this.query, (Spannable) meaningSpan, selectedColor);
            }
            if (meaningSpan == null) {
                meaningSpan = name.getMeaning();
            }
            holder.meaningView.setText(meaningSpan);

            CharSequence trueNameSpan = null;
            if (this.query != null && this.query.length() > 0) {
                trueNameSpan = new SpannableString(name.getArabicName());
                UiUtils.highlightSpannable(this.query, (Spannable) trueNameSpan, selectedColor);
            }
            if (trueNameSpan == null) {
                trueNameSpan = name.getArabicName();
            }
            holder.arabicView.setText(trueNameSpan);
            // The card is highlighted only when this row's index in the full list equals the
            // fragment's currentIndex and it is not paused, so a search marks the same name.
            if (this.allNames.indexOf(name) != this.fragment.currentIndex || this.fragment.paused) {
                highlighted = false;
            }
            if (highlighted) {
                holder.cardView.setBackgroundColor(highlightColor);
            }
            else {
                holder.cardView.setBackgroundColor(plainColor);
            }
            holder.zikrButton.setOnClickListener(new NameDhikrListener(this, name));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflates with the adapter's own context rather than the parent's, so a context set
            // through setContext is used here as well.
            return new NameViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_name, viewGroup, false));
        }

        @Override
        public String getSectionTitle(int i) {
            // Fast-scroll bubble text: the one-based row number in the device locale, so row 0
            // reads 1.
            return this.numberFormat.format(i + 1);
        }

        public void setContext(Context context) {
            this.context = context;
        }

        @Override
        public int getItemViewType(int i) {
            // Row 0 gets its own view type, so RecyclerView recycles the header holder apart from
            // the others, although onCreateViewHolder inflates the same layout for both.
            return i == 0 ? 1 : 2;
        }

}
