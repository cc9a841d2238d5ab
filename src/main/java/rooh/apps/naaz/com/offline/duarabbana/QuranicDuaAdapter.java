/*
 * Shows Quranic duas as RecyclerView rows with Arabic text, transliteration, translation,
 * reference and star, share and dhikr buttons. duas holds the rows on screen and allDuas the full
 * list; QuranicDuaFilter sets query and swaps duas, and binding highlights query matches in the
 * three texts. Text sizes come from static fields on ApplicationMain, so changing them and
 * redrawing resizes every row. The row button listeners read adapter.duas at the holder's current
 * position and act on the detail activity and its favorites set.
 */
package rooh.apps.naaz.com.offline.duarabbana;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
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

public class QuranicDuaAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SectionTitleProvider, Filterable
{
    boolean isBookmarkMode;
    String title;
    /**
     * Rows on screen; starts as the same list as allDuas and is replaced by filter results.
     */
    List<QuranicSqliteHelper.Dua> duas;
    List<QuranicSqliteHelper.Dua> allDuas;
    /**
     * Current search text; null or empty turns highlighting off.
     */
    CharSequence query;
    private Typeface typeface;
    private NumberFormat numberFormat = NumberFormat.getInstance();
    Set<Integer> bookmarks;
    private String category;
    public int highlightColor;
    QuranicDuaDetailActivity activity;
    /**
     * Sent with each row's share and dhikr intents as the SURAH extra, with title as TOTAL.
     */
    String surahName;

    public QuranicDuaAdapter(boolean isBookmarkMode, Set<Integer> bookmarks, String category, List<QuranicSqliteHelper.Dua> duas, QuranicDuaDetailActivity activity, String surahName, String title)
    {
        this.isBookmarkMode = isBookmarkMode;
        this.duas = duas;
        this.bookmarks = bookmarks;
        this.title = title;
        this.allDuas = duas;
        this.category = category;
        this.activity = activity;
        this.surahName = surahName;

        // If the font cannot be loaded, typeface stays null and rows keep the layout's font.
        try {
            typeface = ResourcesCompat.getFont(activity, QuranPrefs.getFontResId());
        } catch (Exception e) {

        }
        // QuranPrefs is constructed with the activity before its stored font size is copied into
        // ApplicationMain as the Arabic text size.
        new QuranPrefs(activity);
        ApplicationMain.setArabicTextSize(QuranPrefs.getFontSize());
        highlightColor = ContextCompat.getColor(activity, R.color.colorPrimaryIslamicLight);
    }

    public Filter getFilter()
    {
        return new QuranicDuaFilter(this);
    }

    public int getItemCount()
    {
        return duas.size();
    }

    public synchronized void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)

    {
        SpannableString highlighted = null;
        DuaViewHolder holder = (DuaViewHolder)viewHolder;
        QuranicSqliteHelper.Dua dua;
        // A position that duas does not hold makes binding return and leave the row's old content.
        try {
            dua = duas.get(position);
        } catch (Exception e) {
            return;
        }

        holder.topHeaderPos1.setVisibility(View.GONE);
        // Text size is set on every bind so a changed ApplicationMain value reaches reused rows.
        holder.arabicView.setTextSize(ApplicationMain.arabicTextSize);
        // The dua's position number is appended after the Arabic text at arabicTextSize minus 9 in dp,
        // so a size of 30 gives 21.
        CharSequence number = String.valueOf(dua.position);
        SpannableString numberSpan = new SpannableString(number);
        numberSpan.setSpan(new AbsoluteSizeSpan(ApplicationMain.arabicTextSize - 9, true), 0, number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // highlighted is shared by the Arabic and transliteration texts; without a query it stays
        // null for both and the plain HTML rendering is used.
        if ((this.query != null) && (this.query.length() > 0)) {
            highlighted = new SpannableString(Html.fromHtml(dua.arabic));
            UiUtils.highlightSpannableString(this.query, highlighted, this.highlightColor);
        }
        // The Arabic text is rendered from HTML, and the smaller position number is appended after
        // a space.
        holder.arabicView.setText(highlighted == null ? Html.fromHtml(dua.arabic) : highlighted);
        holder.arabicView.append(" ");
        holder.arabicView.append(numberSpan);
        if (this.typeface != null) {
            holder.arabicView.setTypeface(this.typeface);
        }
        // The header number uses the locale's digits, while the appended number uses
        // String.valueOf.
        holder.numberView.setText(this.numberFormat.format(dua.position));
        if ((this.query != null) && (this.query.length() > 0)) {
            highlighted = new SpannableString(Html.fromHtml(dua.transliteration));
            UiUtils.highlightSpannableString(this.query, highlighted, this.highlightColor);
        }
        holder.transliterationView.setText(highlighted == null ? Html.fromHtml(dua.transliteration) : highlighted);
        holder.transliterationView.setVisibility(View.VISIBLE);
        // Transliteration and translation sizes are also read from ApplicationMain on each bind.
        holder.transliterationView.setTextSize(ApplicationMain.transliterationTextSize);
        // Translation is shown as plain text, not parsed as HTML.
        SpannableString translationText = null;
        holder.translationView.setTextSize(ApplicationMain.translationTextSize);
        if ((this.query != null) && (this.query.length() > 0)) {
            translationText = new SpannableString(dua.translation);
            UiUtils.highlightSpannableString(this.query, translationText, this.highlightColor);
        }
        holder.translationView.setText(translationText == null ? dua.translation : translationText);
        holder.translationView.setVisibility(View.VISIBLE);

        // id is boxed here and compared with the Integer ids that BookmarkClickListener stores.
        if (activity.favorites.contains(dua.id))
        {
            holder.favoriteButton.setImageResource(R.drawable.star_filled);
        }
        else
        {
            holder.favoriteButton.setImageResource(R.drawable.star);
        }
        // Listeners are recreated on each bind so they point at this holder, whose position they
        // read when tapped.
        holder.favoriteButton.setOnClickListener(new BookmarkClickListener(this, holder));
        holder.shareButton.setOnClickListener(new ShareClickListener(this, holder));
        holder.zikrButton.setOnClickListener(new DhikrClickListener(this, holder));
        // The reference row is hidden when the text is null or empty.
        if (!TextUtils.isEmpty(dua.reference)) {
            holder.referenceView.setVisibility(View.VISIBLE);
            holder.referenceView.setText(dua.reference);
            holder.referenceView.setTextSize(ApplicationMain.referenceTextSize);
        } else {
            holder.referenceView.setVisibility(View.GONE);

        }
    }

    public synchronized RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)

    {
        // The row layout is chosen from QuranPrefs each time a holder is created.
        int resId = QuranPrefs.getLayoutResId();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);

        return new DuaViewHolder(itemView);
    }


    @Override
    public String getSectionTitle(int pos)
    {
        // Titles are zero-based here, so position 0 shows 0.
        return this.numberFormat.format(pos);
    }

    /**
     * Picks the star drawable for a row from whether favorites holds
     * activity.adapter.getItemId(position), cast to int.
     */
    final void updateBookmarkIcon(QuranicDuaDetailActivity activity, int position, ImageView favoriteButton)

    {
        if (this.activity.favorites.contains(Integer.valueOf((int)activity.adapter.getItemId(position)))) {
            favoriteButton.setImageResource(R.drawable.star);
        } else {
            favoriteButton.setImageResource(R.drawable.star_filled);
        }
    }

    /**
     * Holds the views of one row, looked up once when the row layout is inflated.
     */
    public class DuaViewHolder
            extends RecyclerView.ViewHolder
    {
        public TextView numberView;
        public TextView referenceView;
        public TextView transliterationView;
        public TextView translationView;
        public TextView arabicView;
        ImageView favoriteButton;
        View shareButton;
        View zikrButton;
        View topHeaderPos1;
        View topDivider;

        public DuaViewHolder(View itemView)
        {
            super(itemView);
            this.numberView = itemView.findViewById(R.id.txtNumber);
            this.referenceView = itemView.findViewById(R.id.reference);
            this.referenceView.setVisibility(View.VISIBLE);
            // The underline is ORed in so the existing paint flags are
            // kept.
            this.referenceView.setPaintFlags(this.referenceView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            this.transliterationView = itemView.findViewById(R.id.transliteration);
            this.translationView = itemView.findViewById(R.id.translation);
            this.zikrButton = itemView.findViewById(R.id.zikr);
            this.arabicView = itemView.findViewById(R.id.arabic);
            this.topDivider = itemView.findViewById(R.id.top);
            this.topHeaderPos1 = itemView.findViewById(R.id.topHearderPos1);
            this.favoriteButton = itemView.findViewById(R.id.favorite);
            this.shareButton = itemView.findViewById(R.id.share);
        }
    }
}
