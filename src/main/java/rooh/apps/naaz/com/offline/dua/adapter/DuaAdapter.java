/*
 * Binds a book's duas to list rows: each row shows the Arabic text followed by a smaller ayah
 * number, the translation, a reference, and buttons to bookmark, share or open dhikr. Two lists
 * are kept, allDuas as given and visibleDuas, which DuaFilter replaces with search matches; the
 * last query is kept to highlight matches as rows bind. Bookmark state is read from the owning
 * activity's set, and the row buttons get new listeners on every bind that find their dua by the
 * holder's current position.
 */
package rooh.apps.naaz.com.offline.dua.adapter;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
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

import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;

import java.text.NumberFormat;
import java.util.List;
import java.util.Set;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.ApplicationMain;
import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.UiUtils;
import rooh.apps.naaz.com.offline.dua.DuaDetailActivity;
import rooh.apps.naaz.com.offline.duare.DuaSqliteHelper;

public class DuaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionTitleProvider, Filterable {
    private NumberFormat numberFormat = NumberFormat.getInstance();
    /**
     * Last constraint DuaFilter saw; when it is non-empty, bound rows highlight it.
     */
    CharSequence query;
    boolean bookmarksOnly;
    /**
     * What the rows show; it starts as the same list as allDuas and DuaFilter.publishResults swaps
     * it.
     */
    List<DuaSqliteHelper.Dua> visibleDuas;
    Set<Integer> bookmarks;
    /**
     * Passed unchanged to the share and dhikr screens as the TOTAL extra.
     */
    String total;
    /**
     * Full list the filter searches; nothing in this adapter replaces it.
     */
    List<DuaSqliteHelper.Dua> allDuas;
    private String duaId;
    DuaDetailActivity activity;
    String surahTitle;
    public int primaryColor;
    private Typeface typeface;
    private DuaFilter filter;

    @Override
    public Filter getFilter() {
        // One filter for all queries, so a newer query supersedes an older one still pending.
        if (filter == null) {
            filter = new DuaFilter(this);
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return this.visibleDuas.size();
    }

    @Override
    public synchronized void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DuaAdapter.DuaViewHolder holder = (DuaViewHolder) viewHolder;
        DuaSqliteHelper.Dua item;
        try {
            // A position outside visibleDuas returns early and leaves the row's old content.
            item = this.visibleDuas.get(position);
        } catch (Exception e) {
            return;
        }


        // The header view is hidden on every row.
        holder.headerView.setVisibility(View.GONE);
        Spanned highlighted;
        // styles for arabic
        holder.arabicView.setTextSize(ApplicationMain.arabicTextSize);

        String ayahNumberString = String.valueOf(item.ayahIndex);
        SpannableString ayahNumber = new SpannableString(ayahNumberString);
        // The number is drawn 9 sp smaller than the Arabic text, so a arabicTextSize of 24 gives 15
        // sp.
        ayahNumber.setSpan(new AbsoluteSizeSpan(ApplicationMain.arabicTextSize - 9, true),
                0,
                ayahNumberString.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);


        // With a non-empty query the parsed HTML is highlighted in primaryColor; otherwise the
        // plain parsed text is shown.
        if (this.query != null && this.query.length() > 0) {
            SpannableString arabicText = new SpannableString(Html.fromHtml(item.arDua));
            highlighted = arabicText;
            UiUtils.highlightSpannableString(this.query, arabicText, primaryColor);
        } else {
            highlighted = null;
        }

        holder.arabicView.setText(highlighted == null ? Html.fromHtml(item.arDua) : highlighted);
        // A space separates the text from the size-reduced ayah number appended after it.
        holder.arabicView.append(" ");
        holder.arabicView.append(ayahNumber);
        // Without a loaded typeface the view keeps its layout's font.
        if (typeface != null){
            holder.arabicView.setTypeface(typeface);
        }
        holder.numberView.setText(this.numberFormat.format(item.ayahIndex));

        holder.transliterationView.setVisibility(View.GONE);
        holder.translationView.setTextSize(ApplicationMain.translationTextSize);

        if (this.query != null && this.query.length() > 0) {
            SpannableString translationText = new SpannableString(Html.fromHtml(item.enTranslation));
            highlighted = translationText;
            UiUtils.highlightSpannableString(this.query, translationText, primaryColor);
        } else {
            highlighted = null;
        }
        holder.translationView.setText(highlighted == null ? Html.fromHtml(item.enTranslation) : highlighted);

        holder.translationView.setVisibility(View.VISIBLE);

        // Bookmarks are keyed by ayahIndex - 1, so ayahIndex 4 is starred when the set holds 3.
        if (this.activity.bookmarks.contains(item.ayahIndex - 1)) {
            holder.favoriteButton.setImageResource(R.drawable.star_filled);
        } else {
            holder.favoriteButton.setImageResource(R.drawable.star);
        }

        // New listeners are set on each bind because a recycled holder now shows another dua; they
        // read the position when clicked.
        holder.favoriteButton.setOnClickListener(new BookmarkClickListener(this, holder));
        holder.shareButton.setOnClickListener(new ShareClickListener(this, holder));
        holder.zikrButton.setOnClickListener(new DhikrClickListener(this, holder));

        // Cleared when the reference is empty, so a recycled row keeps no other dua's reference.
        if (!TextUtils.isEmpty(item.enReference)) {
            holder.referenceView.setText(Html.fromHtml(item.enReference));
            holder.referenceView.setTextSize(ApplicationMain.transliterationTextSize);
        } else {
            holder.referenceView.setText("");
        }
    }

    @Override
    public synchronized RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout comes from preferences, so a changed layout applies to holders created
        // afterwards, as in a rebuilt adapter.
        int layout = QuranPrefs.getLayoutResId();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new DuaAdapter.DuaViewHolder(itemView);
    }

    @Override
    public String getSectionTitle(int position) {
        // Formats the 0-based position, so the first row's title is 0.
        return this.numberFormat.format(position);
    }

    /**
     * Looks the dua up at position in the activity's current adapter list and sets the filled or
     * empty star from the shared bookmark set.
     */
    final void updateBookmarkIcon(DuaDetailActivity detailActivity, int position, ImageView icon) {
        if (this.activity.bookmarks.contains(detailActivity.adapter.visibleDuas.get(position).ayahIndex - 1)) {
            icon.setImageResource(R.drawable.star_filled);
        } else {
            icon.setImageResource(R.drawable.star);
        }
    }

    /**
     * duas becomes both visibleDuas and allDuas; total is kept only for the share and dhikr
     * extras.
     */
    public DuaAdapter(boolean bookmarksOnly, Set<Integer> bookmarks, String duaId, List<DuaSqliteHelper.Dua> duas, DuaDetailActivity activity, String surahTitle, String total) {
        this.bookmarksOnly = bookmarksOnly;
        this.visibleDuas = duas;
        this.bookmarks = bookmarks;
        this.allDuas = duas;
        this.total = total;
        this.duaId = duaId;
        this.activity = activity;
        this.surahTitle = surahTitle;
        // A font that fails to load leaves typeface null, so rows keep their default font.
        try {
            typeface = ResourcesCompat.getFont(activity, QuranPrefs.getFontResId());
        } catch (Exception ignored){

        }

        // Sets the global Arabic size from preferences each time an adapter is built.
        ApplicationMain.setArabicTextSize(QuranPrefs.getFontSize());

        this.primaryColor = ContextCompat.getColor(activity, R.color.colorPrimaryIslamicLight);
    }

    /**
     * Finds the row's views once; the reference view is made visible and underlined here for every
     * row.
     */
    public class DuaViewHolder extends RecyclerView.ViewHolder {
        public TextView numberView;
        public TextView referenceView;
        public TextView transliterationView;
        public TextView translationView;
        public TextView arabicView;
        ImageView favoriteButton;
        View headerView;
        View shareButton;
        View zikrButton;
        View topView;

        public DuaViewHolder(View itemView) {
            super(itemView);
            this.numberView = (TextView) itemView.findViewById(R.id.txtNumber);
            this.referenceView = (TextView) itemView.findViewById(R.id.reference);
            this.referenceView.setVisibility(View.VISIBLE);
            referenceView.setPaintFlags(this.referenceView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            this.transliterationView = (TextView) itemView.findViewById(R.id.transliteration);
            this.translationView = (TextView) itemView.findViewById(R.id.translation);
            this.zikrButton = itemView.findViewById(R.id.zikr);
            this.arabicView = (TextView) itemView.findViewById(R.id.arabic);
            this.topView = itemView.findViewById(R.id.top);
            this.headerView = itemView.findViewById(R.id.topHearderPos1);
            this.favoriteButton = (ImageView) itemView.findViewById(R.id.favorite);
            this.shareButton = itemView.findViewById(R.id.share);
        }
    }
}
