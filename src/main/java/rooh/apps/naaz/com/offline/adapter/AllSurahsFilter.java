/*
 * Narrows AllSurahsAdapter's rows to surahs whose number, English name, Arabic name or
 * transliteration contains the search text. As an android.widget.Filter, performFiltering runs off
 * the UI thread and returns a list, and publishResults installs that list as the adapter's surahs
 * and redraws.
 */
package rooh.apps.naaz.com.offline.adapter;

import android.widget.Filter;

import java.util.ArrayList;

import rooh.apps.naaz.com.offline.UiUtils;
import rooh.apps.naaz.com.offline.surahs.detail.SurahDetail;

class AllSurahsFilter extends Filter
{

final AllSurahsAdapter adapter;

AllSurahsFilter(AllSurahsAdapter adapterParam)
{
adapter = adapterParam;
}

@Override
protected FilterResults performFiltering(CharSequence constraint)
{
FilterResults filterResults = new FilterResults();
ArrayList<SurahDetail> tempList = new ArrayList<SurahDetail>();

// Stored before matching so bound rows highlight the same text; empty input stores "", which the
// adapter treats as no query.
adapter.query = constraint.toString().toLowerCase();
// Empty input returns the full list, restoring all rows.
if (constraint.length() == 0)
{
filterResults.values = adapter.filteredSurahs;
filterResults.count = adapter.filteredSurahs.size();
    return filterResults;
}
else
{

  /* Remove apostrophe and - to match it with other fields */

String filterString = constraint.toString().toLowerCase()
.replace("'", "")
.replace("-", "");

// Apostrophes and hyphens are stripped from the query and the English name only, e.g. query "al-f"
// becomes "alf" and matches an English name "Al-Fatiha"; the Arabic name and transliteration are
// just lowercased.
for (SurahDetail surahDetail : adapter.filteredSurahs)
{
// An exception while reading one surah leaves that surah out instead of ending the search.
try
{
String id = UiUtils.formatLocalizedNumber(surahDetail.getId(), adapter.activity);
String name = surahDetail.getEnglishName()
.toLowerCase()
.replace("'", "")
.replace("-", "");
String arabic = surahDetail.getName();
String transliteration = surahDetail.getTransliteration();

if (id.toLowerCase().contains(filterString) ||
name.contains(filterString) ||
arabic.toLowerCase().contains(filterString) ||
transliteration.toLowerCase().contains(filterString))
{
tempList.add(surahDetail);
}
} catch (Exception e) {
}
}
filterResults.values = tempList;
filterResults.count = tempList.size();
return filterResults;
}
}

@Override
protected void publishResults(CharSequence constraint, FilterResults results) {

//noinspection unchecked
adapter.surahs = (ArrayList<SurahDetail>) results.values;
adapter.notifyDataSetChanged();
}
}
