/*
 * Narrows the bookmarked surahs to those matching a search. Following android.widget.Filter,
 * performFiltering runs on a worker thread and builds the match list from filteredSurahs.
 * publishResults then runs on the main thread, installs that list as the adapter's displayed
 * surahs and refreshes the rows.
 */
package rooh.apps.naaz.com.offline.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import rooh.apps.naaz.com.offline.UiUtils;
import rooh.apps.naaz.com.offline.surahs.detail.SurahDetail;

class BookmarkedSurahsFilter extends Filter {

    final BookmarkedSurahsAdapter adapter;

    BookmarkedSurahsFilter(BookmarkedSurahsAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    protected Filter.FilterResults performFiltering(CharSequence constraint) {

        // The query is stored before any early return, so clearing the search also clears the
        // highlighting.
        adapter.searchQuery = constraint.toString().toLowerCase();

        if (constraint.length() == 0) {
            Filter.FilterResults results = new Filter.FilterResults();
            // An empty query shows the full bookmarked list again.
            results.values = adapter.filteredSurahs;
            results.count = adapter.filteredSurahs.size();
            return results;
        }

        List<SurahDetail> matchingSurahs = new ArrayList<>();


        // Apostrophes and hyphens are dropped from both the query and the English name, so typing
        // alfatiha matches a name written Al-Fatiha. The id, Arabic name and transliteration are
        // compared without that stripping.
        String searchPattern = constraint.toString().toLowerCase()
                .replace("'", "").replace("-", "");

        for (SurahDetail surah : adapter.filteredSurahs) {

            try {
                String surahId = UiUtils.formatLocalizedNumber(surah.getId(), adapter.activity);
                String surahName = surah.getEnglishName().toLowerCase()
                        .replace("'", "").replace("-", "");
                String arabicName = surah.getName();
                String translation = surah.getTransliteration();

                if (surahId.toLowerCase().contains(searchPattern) ||
                        surahName.contains(searchPattern) ||
                        arabicName.toLowerCase().contains(searchPattern) ||
                        translation.toLowerCase().contains(searchPattern)) {

                    matchingSurahs.add(surah);
                }
            } catch (Exception ex) {
                // a surah that cannot be read is left out of the results
            }
        }

        Filter.FilterResults results = new Filter.FilterResults();
        results.values = matchingSurahs;
        results.count = matchingSurahs.size();
        return results;
    }


    @Override
    protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
        // Both result paths hold an ArrayList, so this cast succeeds.
        adapter.surahs = (ArrayList<SurahDetail>) results.values;
        adapter.notifyDataSetChanged();
    }
}
