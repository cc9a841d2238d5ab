/*
 * Filters the dua book groups shown by a DuaGroupAdapter. It matches the query as a
 * case-insensitive substring of each group's English or Arabic name, or of its id written in the
 * app's localized digits. The background pass reads the adapter's full list, and the UI-thread
 * pass swaps in only the displayed list.
 */
package rooh.apps.naaz.com.offline.duare;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import rooh.apps.naaz.com.offline.UiUtils;

class DuaFilter extends Filter {
    final DuaGroupAdapter adapter;

    DuaFilter(DuaGroupAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence query) {
        // An empty query hands back the adapter's full list object itself, so clearing the search
        // shows every group again.
        if (query.length() == 0) {
            final FilterResults filterResults = new FilterResults();
            filterResults.values = adapter.allGroups;
            filterResults.count = adapter.allGroups.size();
            return filterResults;
        } else {
            final List<DuaGroupAdapter.BookGroup> filteredList = new ArrayList<>();
            // Both sides are lowercased, so "Morning" and "morn" match.
            String text = query.toString().toLowerCase();
            for (DuaGroupAdapter.BookGroup group : adapter.allGroups) {
                try {
                    // The id is formatted as it is displayed, so typing the shown numeral finds
                    // the group. A group whose id isn't an integer, or whose name is null, throws
                    // here and is left out by the empty catch.
                    String arId = UiUtils.formatLocalizedNumber(Integer.parseInt(group.id), adapter.context);
                    if (group.nameEn.toLowerCase().contains(text)
                            || group.nameAr.toLowerCase().contains(text)
                            || arId.contains(text)) {
                        filteredList.add(group);
                    }
                } catch (Exception e) {
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;
            filterResults.count = filteredList.size();
            return filterResults;
        }
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Runs on the UI thread and replaces only the displayed list; allGroups keeps the full
        // set. filterText is set here too, so rows highlight the query their list was made for.
        adapter.filterText = constraint.toString();
        adapter.items = (List<DuaGroupAdapter.BookGroup>) results.values;
        adapter.notifyDataSetChanged();
    }
}
