/*
 * Binds RabbanaSqliteHelper duas into rows whose layout is chosen by QuranPrefs. allDuas keeps the
 * full list and displayedDuas the rows shown. RabbanaDuaFilter sets query and swaps displayedDuas;
 * onBindViewHolder uses query to highlight matches in the Arabic and translation text. Star icons
 * are read from the activity's favourites set. Text sizes come from ApplicationMain statics, which
 * the constructor refreshes from preferences. Each bind attaches new star, share and dhikr
 * listeners that hold the adapter and the holder, so they find their dua by adapter position when
 * clicked.
 */
package rooh.apps.naaz.com.offline.duarabbana;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.util.List;
import java.util.Set;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.ApplicationMain;
import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.UiUtils;

/**
 * Binds dua rows showing Arabic text with its position number, the translation, and star, share
 * and dhikr buttons. It can be searched through RabbanaDuaFilter.
 */
public class RabbanaDuaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements com.futuremind.recyclerviewfastscroll.SectionTitleProvider, Filterable {

    boolean bookmarksOnly;
    Set<Integer> favoriteIds;
    /**
     * Passed as the "TOTAL" extra when the dhikr screen opens.
     */
    String total;
    RabbanaDuaDetailActivity activity;
    /**
     * Both lists start as the same object; the filter later replaces only displayedDuas.
     */
    List<RabbanaSqliteHelper.Dua> allDuas;
    List<RabbanaSqliteHelper.Dua> displayedDuas;
    /**
     * Null or empty means no highlighting; RabbanaDuaFilter sets it on every filter run.
     */
    CharSequence query;
    /**
     * Stays null when the font cannot be loaded, and rows then keep their default typeface.
     */
    private Typeface arabicTypeface;
    public int highlightColor;
    private NumberFormat numberFormat = NumberFormat.getInstance();
    String surahName;
    private String duaId;

    public class DuaViewHolder extends RecyclerView.ViewHolder {
        ImageView favoriteButton;
        View shareButton;
        public TextView numberView;
        public TextView referenceView;
        public TextView transliterationView;
        public TextView translationView;
        View zikrView;
        View topHeaderView,topView;
        public TextView arabicView;

        public DuaViewHolder(View view) {
            super(view);
            this.numberView = (TextView)view.findViewById(R.id.txtNumber);
            this.referenceView = (TextView)view.findViewById(R.id.reference);
            // Visibility and underline are set once per holder, because paint flags stay on the
            // view across rebinds.
            this.referenceView.setVisibility(View.VISIBLE);
            this.referenceView.setPaintFlags(this.referenceView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            this.transliterationView = (TextView)view.findViewById(R.id.transliteration);
            this.translationView = (TextView)view.findViewById(R.id.translation);
            zikrView = view.findViewById(R.id.zikr);
            this.arabicView = (TextView)view.findViewById(R.id.arabic);
            this.topView = view.findViewById(R.id.top);
            this.topHeaderView = view.findViewById(R.id.topHearderPos1);
            this.favoriteButton = (ImageView) view.findViewById(R.id.favorite);
            this.shareButton = view.findViewById(R.id.share);
        }
    }

    public RabbanaDuaAdapter(boolean bookmarksMode, Set<Integer> favorites, String duaId, List<RabbanaSqliteHelper.Dua> duas, RabbanaDuaDetailActivity activity, String title, String total) {
        this.bookmarksOnly = bookmarksMode;
        this.displayedDuas = duas;
        this.favoriteIds = favorites;
        this.total=total;
        this.allDuas = duas;
        this.duaId = duaId;
        this.activity = activity;
        this.surahName = title;
        // Any failure to load the font is swallowed and leaves arabicTypeface null.
        try {
            this.arabicTypeface = ResourcesCompat.getFont(activity, QuranPrefs.getFontResId());
        } catch (Exception e) {
        }
        // Sets the shared ApplicationMain.arabicTextSize before any row is bound, because binding
        // reads it for text sizes.
        ApplicationMain.setArabicTextSize(QuranPrefs.getFontSize());
        this.highlightColor = ContextCompat.getColor(activity, R.color.colorPrimaryIslamicLight);
    }

    @Override
    public Filter getFilter() {
        return new RabbanaDuaFilter(this);
    }

    @Override
    public int getItemCount() {
        return this.displayedDuas.size();
    }

    @Override
    public synchronized void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CharSequence translationText = null;
        DuaViewHolder holder = (DuaViewHolder) viewHolder;
        RabbanaSqliteHelper.Dua dua = null;
        try {
            // A position outside displayedDuas returns early and leaves the row's earlier content.
            dua = this.displayedDuas.get(position);
        } catch (Exception e) {
            return;
        }
        holder.topHeaderView.setVisibility(View.GONE);
        holder.arabicView.setTextSize(ApplicationMain.arabicTextSize);

        String number = String.valueOf(dua.position);
        SpannableString numberSpan = new SpannableString(number);
        // The position number is drawn at arabicTextSize - 9 dip. For example, 30 gives 21.
        numberSpan.setSpan(new AbsoluteSizeSpan(ApplicationMain.arabicTextSize -9, true), 0, number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Spanned spannedHTML = null;
        // Highlighting runs only for a non-empty query; the Arabic text is parsed as HTML in both
        // branches.
        if (this.query == null || this.query.length() <= 0) {
        } else {
            SpannableString spannableString = new SpannableString(Html.fromHtml(dua.arabic));
            spannedHTML = spannableString;
            UiUtils.highlightSpannableString(this.query, spannableString, this.highlightColor);

        }
        holder.arabicView.setText(spannedHTML == null ? Html.fromHtml(dua.arabic) : spannedHTML);
        // The position number is appended after a space, so it follows the Arabic text.
        holder.arabicView.append(" ");
        holder.arabicView.append(numberSpan);
        if (this.arabicTypeface != null) {
            holder.arabicView.setTypeface(this.arabicTypeface);
        }

        // The separate number view uses the adapter's locale-aware format.
        holder.numberView.setText(this.numberFormat.format(dua.position));
            // Transliteration is hidden in every row.
            holder.transliterationView.setVisibility(View.GONE);

        // The translation uses translationTextSize, not arabicTextSize.
        holder.translationView.setTextSize(ApplicationMain.translationTextSize);
        if (this.query == null || this.query.length() <= 0) {
        } else {
            SpannableString spannableString = new SpannableString(dua.english);
            translationText = spannableString;
            UiUtils.highlightSpannableString(this.query, spannableString, this.highlightColor);

        }
            holder.translationView.setText(translationText != null ? translationText : dua.english);
        holder.translationView.setVisibility(View.VISIBLE);

        // Stars are keyed by dua.position, not by an id column.
        if (this.activity.favourites.contains(dua.position)) {
            holder.favoriteButton.setImageResource(R.drawable.star_filled);
        } else {
            holder.favoriteButton.setImageResource(R.drawable.star);
        }
        // New listeners are attached on every bind, replacing those left from a recycled row.
        holder.favoriteButton.setOnClickListener(new RabbanaBookmarkClickListener(this, holder));
        holder.shareButton.setOnClickListener(new RabbanaShareClickListener(this, holder));
        holder.zikrView.setOnClickListener(new RabbanaDhikrClickListener(this, holder));
        // The reference text and size are set only when the reference is non-empty; otherwise the
        // text is cleared, so a recycled row keeps no other dua's reference.
        if (!TextUtils.isEmpty(dua.reference)) {

            holder.referenceView.setText(dua.reference);
            holder.referenceView.setTextSize(ApplicationMain.referenceTextSize);

        } else {
            holder.referenceView.setText("");
        }
    }

    @Override
    public synchronized RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int resource = QuranPrefs.getLayoutResId();
        return new DuaViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(resource, viewGroup, false));
    }

    @Override
    public String getSectionTitle(int i) {
        // Returns the index as a localized number for the fast scroller; index 0 gives "0".
        return this.numberFormat.format((long) i);
    }

    /**
     * Shows the empty star when the item's id is a favourite and the filled star when it is not,
     * the reverse of the mapping in onBindViewHolder.
     */
    final void updateStarIcon(RabbanaDuaDetailActivity duaDetailActivity, int i, ImageView imageView) {
        if (this.activity.favourites.contains((int) duaDetailActivity.detailAdapter.getItemId(i))) {
            imageView.setImageResource(R.drawable.star);
        } else {
            imageView.setImageResource(R.drawable.star_filled);
        }
    }

}
