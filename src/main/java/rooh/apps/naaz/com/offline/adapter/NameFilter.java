/*
 * Searches the names for NameAdapter. Following android.widget.Filter, performFiltering runs on a
 * worker thread and matches the query, ignoring case, against each name's Arabic name, meaning and
 * transliteration. publishResults runs on the main thread, swaps the adapter's displayed list and
 * refreshes it.
 */
package rooh.apps.naaz.com.offline.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import rooh.apps.naaz.com.offline.names.Name;

class NameFilter extends Filter {

    final NameAdapter adapter;

    NameFilter(NameAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected Filter.FilterResults performFiltering(CharSequence query) {
        // The query is stored before the empty check, so clearing the search also turns
        // highlighting off in onBindViewHolder.
        adapter.query = query;
        if (query.length() == 0) {
            Filter.FilterResults filterResults = new Filter.FilterResults();
            // An empty query restores the full list, header included, which lets onBindViewHolder
            // show the header again.
            filterResults.values = adapter.allNames;
            filterResults.count = adapter.allNames.size();
            return filterResults;
        }

        List<Name> names = new ArrayList<>();
        // Only the query is lower-cased here; each field is lower-cased in the comparison below,
        // so typing MERCIFUL matches merciful.
        String lowerCaseQuery = query.toString().toLowerCase();

        // the first entry is the list header and never takes part in a search
        boolean firstItem = true;
        for (Name s : adapter.allNames) {
            if (firstItem) {
                firstItem = false;
                continue;
            }

            if (s.getArabicName().toLowerCase().contains(lowerCaseQuery) ||
                    s.getMeaning().toLowerCase().contains(lowerCaseQuery) ||
                    s.getTransliteration().toLowerCase().contains(lowerCaseQuery)) {
                names.add(s);
            }
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        filterResults.values = names;
        filterResults.count = names.size();
        return filterResults;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
        adapter.displayedNames = (List<Name>) results.values;
        adapter.notifyDataSetChanged();
    }
}
