/*
 * Searches the adapter's full dua list for the typed text and swaps in the matches.
 * performFiltering stores the constraint as the adapter's query for highlighting and builds the
 * result list; publishResults then makes that list visible and redraws.
 */
package rooh.apps.naaz.com.offline.dua.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import rooh.apps.naaz.com.offline.duare.DuaSqliteHelper;

class DuaFilter extends Filter {
    final DuaAdapter adapter;

    DuaFilter(DuaAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        List<DuaSqliteHelper.Dua> filterList = new ArrayList<>();
        adapter.query = constraint;
        // An empty query returns the whole list without scanning it.
        if (constraint.length() == 0) {
            FilterResults allResults = new FilterResults();
            allResults.values = adapter.allDuas;
            allResults.count = adapter.allDuas.size();
            return allResults;
        } else {
            // Matching is a lowercase substring test on the English translation or the Arabic
            // text, so "Mercy" finds "mercy"; it runs on the stored strings, not the parsed HTML
            // shown in rows.
            String search = constraint.toString().toLowerCase();

            for (DuaSqliteHelper.Dua ayah : adapter.allDuas) {
                if (ayah.enTranslation.toLowerCase().contains(search) || ayah.arDua.toLowerCase().contains(search)) {
                    filterList.add(ayah);
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = filterList;
            filterResults.count = filterList.size();
            return filterResults;
        }
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Replaces only visibleDuas; allDuas stays whole for the next query.
        adapter.visibleDuas = (ArrayList<DuaSqliteHelper.Dua>) results.values;
        adapter.notifyDataSetChanged();
    }
}
