/*
 * Lists a surah's verses in a RecyclerView followed by one footer row, and can narrow the verses
 * through ContentFilter. items holds the rows shown and allContent the full list; the filter
 * replaces items and sets query, and onBindViewHolder then highlights the query in the Arabic,
 * transliteration and translations. Each verse row gets bookmark, share and dhikr listeners that
 * are handed this adapter; the dhikr one reads items, activity, surahName and totalAyat when
 * clicked. Text sizes come from ApplicationMain and the font and row layout from QuranPrefs.
 */
package rooh.apps.naaz.com.offline.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.util.List;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.ApplicationMain;
import rooh.apps.naaz.com.offline.Content;
import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.Translation;
import rooh.apps.naaz.com.offline.UiUtils;

public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
implements com.futuremind.recyclerviewfastscroll.SectionTitleProvider, Filterable {

String label;
/**
 * The caller's footer view; every FooterViewHolder wraps this same view, and only the last
 * position is a footer.
 */
private final View footerView;
/**
 * Stays null when the chosen font fails to load, and rows then keep the layout's typeface.
 */
private Typeface typeface;
private int highlightColor;

/**
 * Default-locale formatting for verse numbers and section titles.
 */
private NumberFormat numberFormat = NumberFormat.getInstance();
/**
 * Rows currently shown, replaced by ContentFilter; starts as the same list as allContent.
 */
List<Content> items;
Activity activity;
String surahName, totalAyat;
/**
 * Search text set by ContentFilter.publishResults; null or empty means no highlighting.
 */
CharSequence query;
/**
 * Verse indexes marked as favorites, checked against Content.index to pick the star icon.
 */
List<Integer> favorites;

/**
 * Bottom margin only, filled in the constructor; used when a transliteration sits above the
 * translation.
 */
private final LinearLayout.LayoutParams bottomMarginParams = new LinearLayout.LayoutParams(
LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
/**
 * Top and bottom margin, used when the verse has no transliteration.
 */
private final LinearLayout.LayoutParams verticalMarginParams = new LinearLayout.LayoutParams(
LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

/**
 * The full verse list; ContentFilter always searches this and returns it for an empty query.
 */
List<Content> allContent;

public ContentAdapter(String label, List<Content> content, Activity activity, View footerView,
List<Integer> favorites, String surahName, String totalAyat) {

super();
this.items = content;
this.totalAyat = totalAyat;
this.allContent = content;
this.label = label;
this.activity = activity;
this.surahName = surahName;
this.favorites = favorites;
this.footerView = footerView;
try {
typeface = ResourcesCompat.getFont(this.activity, QuranPrefs.getFontResId());
} catch (Exception e) {
// keep the default typeface if the font can't be loaded
}

// The dimension is read in pixels and truncated to int for both margin sets.
int verticalMargin = (int) activity
.getResources()
.getDimension(R.dimen.item_margin5);

bottomMarginParams.setMargins(0, 0, 0, verticalMargin);
verticalMarginParams.setMargins(0, verticalMargin, 0, verticalMargin);

highlightColor = ContextCompat.getColor(activity, R.color.colorPrimaryIslamicLight);
}

@Override
public Filter getFilter() {
return new ContentFilter(this);
}

@Override
public int getItemCount() {
// One extra row for the footer, so an empty items list still shows the footer.
return items.size()+1;
}

// 3: footer, 1: verse
@Override
public int getItemViewType(int position) {
if (isFooter(position)) {
return 3;
}
return 1;
}
@Override
public synchronized void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
if (!isFooter(position)) {
ContentViewHolder contentHolder = (ContentViewHolder) holder;

Content content;
// If get throws for this position, the row is left unbound.
try {
content = items.get(position);
} catch (Exception e) {
return;
}

// Only the first row shows the header; the else branch hides it again on recycled holders.
if (position == 0) {
contentHolder.headerView.setVisibility(View.VISIBLE);
} else {
contentHolder.headerView.setVisibility(View.GONE);
}
contentHolder.arabicView.setTextSize(ApplicationMain.arabicTextSize);
// content.getText() is appended after the title in its own smaller span.
SpannableString hinduNumbers = new SpannableString(content.getText());
// The span's size is in dip, 9 below the Arabic size; e.g. arabicTextSize 30 gives 21.
hinduNumbers.setSpan(new AbsoluteSizeSpan(ApplicationMain.arabicTextSize - 9, true), 0, content.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
SpannableString text = null;
// The title is highlighted only for a non-empty query; otherwise the plain title is set, which
// clears spans from a recycled holder.
if (query != null && query.length() > 0) {
/* Highlight the query in the Arabic */
text = new SpannableString(content.getTitle());
UiUtils.highlightSpannableString(query, text, highlightColor);
}
contentHolder.arabicView.setText(text != null ? text : content.getTitle());
// setText then append builds the title, a space and the text span in one TextView.
contentHolder.arabicView.append(" ");
contentHolder.arabicView.append(hinduNumbers);
if (typeface != null) {
contentHolder.arabicView.setTypeface(typeface);
}

// The number comes from content.index, not the position, so filtered rows keep their verse
// numbers.
contentHolder.numberView.setText(numberFormat.format(content.index));

// Transliteration is HTML, parsed by Html.fromHtml before display; a null one hides the view.
if (content.getTransliteration() != null) {
text = null;
if(query != null && query.length() > 0) {
text = new SpannableString(Html.fromHtml(content
.getTransliteration()));
UiUtils.highlightSpannableString(query, text, highlightColor);
}
contentHolder.transliterationView.setVisibility(View.VISIBLE);
contentHolder.transliterationView.setText(text != null ? text : Html
.fromHtml(content.getTransliteration()));
contentHolder.transliterationView.setTextSize(ApplicationMain.transliterationTextSize);
} else {
contentHolder.transliterationView.setVisibility(View.GONE);
}
contentHolder.translationView.setTextSize(ApplicationMain.translationTextSize);
// Cleared first because the loop appends, and a recycled holder still holds the previous verse's
// translations.
contentHolder.translationView.setText("");

List<Translation> translations = content.getTranslations();
for (int i = 0; i < translations.size(); i++) {

Translation translation = translations.get(i);

String translationText = translation.getText();

// Any language string containing "ur" gets its own size, transliterationTextSize+9 dip; e.g. 14 gives 23.
if (translation.getLanguage().contains("ur")) {
SpannableString urdu = new SpannableString(translationText);

urdu.setSpan(new AbsoluteSizeSpan(ApplicationMain.transliterationTextSize + 9, true), 0, translationText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

if(query != null && query.length() > 0)
UiUtils.highlightSpannableString(query, urdu, highlightColor);
contentHolder.translationView.append(urdu);
} else {
SpannableString span = new SpannableString(
translationText);
if(query != null && query.length() > 0)
UiUtils.highlightSpannableString(query, span, highlightColor);
contentHolder.translationView.append(span);
}
// Separators go only between translations, e.g. three translations get two blank-line separators
// and none at the end.
if (i < translations.size() - 1)
contentHolder.translationView.append("\n\n");
}

// An empty result, from no translations or only empty ones, hides the view; otherwise its margins
// depend on whether a transliteration is shown above.
if (contentHolder.translationView.getText().length() > 0) {
contentHolder.translationView.setVisibility(View.VISIBLE);
if (content.getTransliteration() == null)
contentHolder.translationView.setLayoutParams(verticalMarginParams);
else
contentHolder.translationView.setLayoutParams(bottomMarginParams);
} else {
contentHolder.translationView.setVisibility(View.GONE);
}

// Both star icons are set explicitly so a recycled holder never keeps the previous verse's state.
if (favorites.contains(content.index))
contentHolder.favoriteView.setImageResource(R.drawable.star_filled);
else
contentHolder.favoriteView.setImageResource(R.drawable.star);
// New listeners each bind; the dhikr one takes the holder and looks up its position at click time.
contentHolder.favoriteView.setOnClickListener(new ContentBookmarkListener(this, content));

contentHolder.shareView.setOnClickListener(new ContentShareListener(this,
contentHolder));
contentHolder.zikrView.setOnClickListener(new DhikrClickListener(this, contentHolder));
}
}
@Override
public synchronized RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {

RecyclerView.ViewHolder viewHolder = null;
// The verse layout comes from QuranPrefs each time a holder is created, and ContentViewHolder
// expects its ids in whichever layout that is.
int layoutID = QuranPrefs.getLayoutResId();
final Context context = parent.getContext();

// getItemViewType produces only 1 and 3; any other type would leave viewHolder null.
if (type == 1) {
LayoutInflater inflater = LayoutInflater.from(context);
View root = inflater.inflate(layoutID, parent, false);
viewHolder = new ContentViewHolder(root);
}else if(type == 3) {
viewHolder = new FooterViewHolder(footerView);

}
return viewHolder;
}

/**
 * True only for the last position, which equals items.size().
 */
private boolean isFooter(int position) {
return getItemCount() == position + 1;
}

@Override
public String getSectionTitle(int position) {
// With 10 items, position 0 gives 1, positions 1 to 8 give themselves, and 9 and the footer at 10
// give 8 and 9.
if(position==0) {
position+=1;
}else if(position > items.size()-2){
position-=1;
}
return numberFormat.format(position);
}

/**
 * Holds the verse row's views, found once per inflated layout.
 */
public class ContentViewHolder extends RecyclerView.ViewHolder {

public TextView numberView;
public TextView transliterationView;
public TextView translationView;
public TextView arabicView;
View topView;
View headerView;
ImageView favoriteView;
View zikrView;
View shareView;

public ContentViewHolder(View root) {

super(root);
numberView = root.findViewById(R.id.txtNumber);
transliterationView = root.findViewById(R.id.transliteration);
translationView = root.findViewById(R.id.translation);
zikrView = root.findViewById(R.id.zikr);
arabicView = root.findViewById(R.id.arabic);
topView = root.findViewById(R.id.top);
headerView = root.findViewById(R.id.topHearderPos1);
favoriteView = root.findViewById(R.id.favorite);
shareView = root.findViewById(R.id.share);
}
}

public class FooterViewHolder extends RecyclerView.ViewHolder {
public FooterViewHolder (View root) {
super(root);
}
}
}
