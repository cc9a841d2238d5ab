/*
 * Runs the dua search for DuaListAdapter. performFiltering stores the query on the adapter, walks
 * adapter.all and keeps each item whose text or number contains it. publishResults then puts the
 * result in adapter.displayed and refreshes the list. adapter.all is read but never replaced, so
 * each search starts from the whole list.
 */
package rooh.apps.naaz.com.offline.duarabbana;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rooh.apps.naaz.com.offline.UiUtils;

/**
 * Matches adapter.all case-insensitively on English, Arabic, or the localized id. An empty query
 * restores adapter.all itself. The query is stored on the adapter so bound rows highlight it.
 */
class DuaListFilter extends Filter {


    final DuaListAdapter adapter;

    DuaListFilter(DuaListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
        // Stored as typed, before the lowercasing used for matching below.
        adapter.query = charSequence.toString();
        if (charSequence.length() == 0) {
            FilterResults filterResults = new FilterResults();
            filterResults.values = adapter.all;
            filterResults.count = adapter.all.size();
            return filterResults;
        }
        ArrayList filtered = new ArrayList();
        String lowerQuery = charSequence.toString().toLowerCase();
        Iterator it = adapter.all.iterator();
        while (it.hasNext()) {
            DuaListAdapter.DuaItem duaItem = (DuaListAdapter.DuaItem) it.next();
            try {
                // id is a string parsed to an int. A non-numeric id throws here, and the catch
                // leaves that item out.
                String localizedNumber = UiUtils.formatLocalizedNumber(Integer.parseInt(duaItem.id), adapter.context);
                if (!duaItem.english.toLowerCase().contains(lowerQuery)
                        && !duaItem.arabic.toLowerCase()
                        .contains(lowerQuery) && !localizedNumber.contains(lowerQuery)) {
                    continue;
                }

                filtered.add(duaItem);
            } catch (Exception e) {
                // Items that cannot be matched are skipped
            }


        }
        FilterResults results = new FilterResults();
        results.values = filtered;
        results.count = filtered.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        adapter.displayed = (List) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
