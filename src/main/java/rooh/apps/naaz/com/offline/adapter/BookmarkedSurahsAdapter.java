/*
 * Binds bookmarked surahs to rows and filters them through BookmarkedSurahsFilter. Two lists are
 * kept: filteredSurahs holds the full bookmarked list, and surahs holds the rows now shown. The
 * filter swaps surahs on each search and also sets searchQuery for the highlights. Row selection
 * is worked out from the stored last-opened bookmark. A row tap goes to
 * BookmarkedSurahClickListener, which updates that bookmark and opens the surah.
 */
package rooh.apps.naaz.com.offline.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.util.ArrayList;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.UiUtils;
import rooh.apps.naaz.com.offline.surahs.detail.SurahDetail;

/**
 * The bookmarked surahs list, with search highlighting, fast-scroll titles and a selected row for the
 * last opened surah.
 */
public class BookmarkedSurahsAdapter
        extends RecyclerView.Adapter<BookmarkedSurahsAdapter.SurahViewHolder>
        implements com.futuremind.recyclerviewfastscroll.SectionTitleProvider, Filterable {


    private Resources resources;
    private String packageName;
    /**
     * The rows currently displayed. getItemCount, getItemId and onBindViewHolder all read from
     * this list, not from filteredSurahs.
     */
    ArrayList<SurahDetail> surahs;
    /**
     * The complete bookmarked list. The filter searches it, and bookmark positions are measured
     * against it.
     */
    ArrayList<SurahDetail> filteredSurahs;
    Activity activity;
    private NumberFormat numberFormat = NumberFormat.getInstance();

    /**
     * Colour applied to matched text while a search is active.
     */
    public int primaryColor;
    /**
     * Lower-cased search text written by BookmarkedSurahsFilter. Null or empty means rows are
     * bound without highlighting.
     */
    String searchQuery;


    public BookmarkedSurahsAdapter(ArrayList<SurahDetail> surahs, Activity activity) {
        // With a null activity every field stays unset, and onBindViewHolder returns before
        // touching them.
        if (activity == null) {
            return;
        }

        this.surahs = surahs;
        // Both fields start as the same list instance; only BookmarkedSurahsFilter later gives surahs a
        // different one.
        this.filteredSurahs = surahs;
        this.activity = activity;
        packageName = activity.getPackageName();
        resources = activity.getResources();
        primaryColor = ContextCompat.getColor(this.activity, R.color.colorPrimaryIslamicLight);
    }


    @Override
    public Filter getFilter() {
        // A new filter is created on each call, and every one of them works on this adapter's
        // fields.
        return new BookmarkedSurahsFilter(this);
    }

    @Override
    public int getItemCount() {
        return surahs.size();
    }

    @Override
    public long getItemId(int position) {
        return surahs.get(position).getId();
    }


    @Override
    public SurahViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_surah, parent, false);
        return new SurahViewHolder(view);
    }


    /**
     * Counts the displayed rows, so during a search it gives the number of matches rather than all
     * bookmarks.
     */
    public int getSurahCount() {
        return surahs.size();
    }

    @Override
    public String getSectionTitle(int position) {
        // The fast-scroll bubble shows the one-based row number in the device locale; for example,
        // position 0 gives 1.
        return numberFormat.format(position + 1);
    }


    @Override
    public void onBindViewHolder(SurahViewHolder holder, int position) {

        if (activity == null) {
            return;
        }

        final SurahDetail surah = surahs.get(position);


        // A search is active only for a non-empty query. Each field then becomes a span that the
        // highlight helpers colour with primaryColor.
        if (searchQuery != null && !searchQuery.equals("")) {

            String surahId = UiUtils.toDigits(surah.getId());
            String surahName = surah.getEnglishName();
            String arabicName = surah.getName();
            String transliteration = surah.getTransliteration();
            final SpannableString idSpan = new SpannableString(surahId);
            UiUtils.highlightSpannableString(searchQuery, idSpan, primaryColor);
            final SpannableString nameSpan = new SpannableString(surahName);
            // The English name goes through highlightQuery, while the id, Arabic name and
            // transliteration use highlightSpannableString.
            UiUtils.highlightQuery(searchQuery, nameSpan, primaryColor);
            final SpannableString arabicSpan = new SpannableString(arabicName);
            UiUtils.highlightSpannableString(searchQuery, arabicSpan, primaryColor);
            final SpannableString transliterationSpan = new SpannableString(transliteration);
            UiUtils.highlightSpannableString(searchQuery, transliterationSpan, primaryColor);

            holder.idView.setText(idSpan);
            holder.translateView.setText(nameSpan);
            holder.versesView.setText(transliterationSpan);
            holder.arabicView.setText(arabicSpan);

        } else {

            holder.idView.setText(UiUtils.toDigits(surah.getId()));
            holder.translateView.setText(surah.getEnglishName());
            holder.versesView.setText(surah.getTransliteration());
            holder.arabicView.setText(surah.getName());
        }


        // Only a description that is exactly makki after trimming gets the Kaaba icon. Any other
        // value, including a different letter case, gets the minaret icon.
        if (surah.getDescription().trim().equals("makki")) {
            holder.makkiIcon.setImageResource(R.drawable.ic_kaaba_mecca);
        } else {
            holder.makkiIcon.setImageResource(R.drawable.ic_crescent_moon_on_top_of_minaret);
        }


        // The last-read icon is never shown in this list.
        holder.lastIcon.setVisibility(View.GONE);


        // Selection follows the stored position in the full list, so during a search the row of
        // the bookmarked surah is marked wherever it now stands.
        int bookmarked = QuranPrefs.getLastSurahNameBookmark();
        if (filteredSurahs.indexOf(surah) == bookmarked) {
            holder.headRow.setSelected(true);
        } else {
            holder.headRow.setSelected(false);
        }


        // A fresh listener per bind captures this row's surah, so a recycled holder never opens
        // the surah it showed before.
        holder.headRow.setOnClickListener(new BookmarkedSurahClickListener(this, holder, surah));
    }

    class SurahViewHolder extends RecyclerView.ViewHolder {
        final TextView translateView;
        final TextView versesView;
        final TextView arabicView;
        final TextView idView;
        final RelativeLayout headRow;
        final ImageView makkiIcon;
        final ImageView lastIcon;

        SurahViewHolder(View view) {
            super(view);
            translateView = view.findViewById(R.id.translate_textView);
            versesView = view.findViewById(R.id.verses);
            arabicView = view.findViewById(R.id.arabic_textView);
            idView = view.findViewById(R.id.surah_idTextView);
            headRow = view.findViewById(R.id.row_surah_head);
            makkiIcon = view.findViewById(R.id.makkiIv);
            lastIcon = view.findViewById(R.id.lastIv);
        }
    }
}
