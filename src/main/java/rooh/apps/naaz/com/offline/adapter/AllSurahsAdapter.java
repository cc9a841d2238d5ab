/*
 * Shows the list of surahs in a RecyclerView, one row per SurahDetail, and can narrow that list
 * through AllSurahsFilter. The filter writes the lowercased search text into query and swaps the
 * surahs list, after which onBindViewHolder highlights matches in the number, English name, Arabic
 * name and transliteration. Each bound row gets a SurahClickListener, which records the surah as
 * last read and then has this adapter rebind all rows, so the selected row and its icon follow the
 * saved preference.
 */
package rooh.apps.naaz.com.offline.adapter;

import android.app.Activity;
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

import rooh.apps.naaz.com.offline.ApplicationMain;
import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.UiUtils;
import rooh.apps.naaz.com.offline.surahs.detail.SurahDetail;

public class AllSurahsAdapter extends RecyclerView.Adapter<AllSurahsAdapter.SurahViewHolder> implements com.futuremind.recyclerviewfastscroll.SectionTitleProvider, Filterable {

/**
 * Formats with the default locale, for the fast-scroll bubble titles.
 */
private NumberFormat numberFormat = NumberFormat.getInstance();


/**
 * Rows currently shown; AllSurahsFilter replaces this with each result list, and every count, id
 * and bind reads from it.
 */
ArrayList<SurahDetail> surahs;
/**
 * The constructor's list; AllSurahsFilter searches and restores from it, so each new search starts
 * from the full set rather than from the previous result.
 */
ArrayList<SurahDetail> filteredSurahs;
Activity activity;
/**
 * Lowercased search text set by AllSurahsFilter; null or empty means rows are bound without
 * highlighting.
 */
String query;
/**
 * Resolved once here so each bind reuses the same color for highlighted matches.
 */
public int highlightColor;

public AllSurahsAdapter(ArrayList<SurahDetail> surahs, Activity activity) {
if (activity == null) {
return;
}

this.surahs = surahs;
this.filteredSurahs = surahs;
this.activity = activity;
highlightColor = ContextCompat.getColor(activity, R.color.colorPrimaryIslamicLight);
}

@Override
public Filter getFilter()
{
return new AllSurahsFilter(this);
}

@Override
public int getItemCount()
{
// Counts the shown list, not the full one, so every position indexes into surahs.
return surahs.size();
}

@Override
public long getItemId(int position)
{
// Returns the surah's own id rather than its position in the shown list.
return surahs.get(position).getId();
}

@Override
public SurahViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
{
View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_surah, parent, false);
return new SurahViewHolder(view);
}

@Override
public String getSectionTitle(int position) {
// The bubble shows the one-based position, e.g. position 0 shows 1; after filtering this is the
// row number, not the surah id.
return numberFormat.format(position + 1);
}

@Override
public void onBindViewHolder(final SurahViewHolder holder, int position)
{

if (activity == null)
{
return;
}

SurahDetail surah = surahs.get(position);

// A non-empty query wraps each field in a SpannableString so matches can be colored; the English
// name goes through highlightQuery while the other three use highlightSpannableString.
if (query != null && !query.equals(""))
{
SpannableString spannableId = new SpannableString(UiUtils.toDigits((surah.getId())));
UiUtils.highlightSpannableString(query, spannableId, highlightColor);

SpannableString spannableEnglishName = new SpannableString(surah.getEnglishName());
UiUtils.highlightQuery(query, spannableEnglishName, highlightColor);

SpannableString spannableArabicName = new SpannableString(surah.getName());
UiUtils.highlightSpannableString(query, spannableArabicName, highlightColor);

SpannableString spannableTranscriptName = new SpannableString(surah.getTransliteration());
UiUtils.highlightSpannableString(query, spannableTranscriptName, highlightColor);

// versesView shows the transliteration and translationView the English name.
holder.surahIdView.setText(spannableId);
holder.translationView.setText(spannableEnglishName);
holder.versesView.setText(spannableTranscriptName);
holder.arabicView.setText(spannableArabicName);
} else
{
// Plain text here also replaces spans left by an earlier highlighted bind of a recycled holder.
holder.surahIdView.setText(UiUtils.toDigits(surah.getId()));
holder.translationView.setText(surah.getEnglishName());
holder.versesView.setText(surah.getTransliteration());
holder.arabicView.setText(surah.getName());
}

// Only a trimmed description equal to exactly "makki" gets the Kaaba icon; any other value,
// including other letter case, gets the minaret icon.
if (surah.getDescription().trim().equals("makki")) {
holder.makkiIcon.setImageResource(R.drawable.ic_kaaba_mecca);
} else {
holder.makkiIcon.setImageResource(R.drawable.ic_crescent_moon_on_top_of_minaret);
}

// Set in both branches because holders are recycled. The last-read row stays selected, but its
// icon shows only while ApplicationMain.showLastReadIcon is true.
if (surah.getId() - 1 == QuranPrefs.getLastSurahName()) {
holder.headLayout.setSelected(true);
if (ApplicationMain.showLastReadIcon) {
holder.lastIcon.setVisibility(View.VISIBLE);
} else {
holder.lastIcon.setVisibility(View.GONE);
}
} else {
holder.headLayout.setSelected(false);
holder.lastIcon.setVisibility(View.GONE);
}
// A new listener per bind ties the click to this row's surah, so a recycled holder never opens the
// surah it showed before.
holder.headLayout.setOnClickListener(new SurahClickListener(this, surah));
}

/**
 * Looks up the row_surah child views once per inflated row so binds reuse them.
 */
class SurahViewHolder extends RecyclerView.ViewHolder
{
TextView translationView;
TextView versesView;
TextView arabicView;
TextView surahIdView;

RelativeLayout headLayout;
ImageView makkiIcon;
ImageView lastIcon;

SurahViewHolder(View itemView)
{
super(itemView);

translationView = itemView.findViewById(R.id.translate_textView);
versesView = itemView.findViewById(R.id.verses);
arabicView = itemView.findViewById(R.id.arabic_textView);
surahIdView = itemView.findViewById(R.id.surah_idTextView);
headLayout=itemView.findViewById(R.id.row_surah_head);
makkiIcon =itemView.findViewById(R.id.makkiIv);
lastIcon=itemView.findViewById(R.id.lastIv);
}
}
}
