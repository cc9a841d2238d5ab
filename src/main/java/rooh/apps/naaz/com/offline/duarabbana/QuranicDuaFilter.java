/*
 * Filters QuranicDuaAdapter's duas by search text, matching in the translation and Arabic text
 * only. performFiltering stores the constraint as the adapter's query and builds the list;
 * publishResults puts it into adapter.duas and redraws all rows.
 */
package rooh.apps.naaz.com.offline.duarabbana;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

class QuranicDuaFilter extends Filter {
    final QuranicDuaAdapter adapter;

    QuranicDuaFilter(QuranicDuaAdapter adapter) {
        this.adapter = adapter;
    }

    protected Filter.FilterResults performFiltering(CharSequence constraint) {
        List<QuranicSqliteHelper.Dua> filteredList = new ArrayList<>();
        adapter.query = constraint;
        // An empty constraint returns allDuas, which restores the full list.
        if (constraint.length() == 0) {
            Filter.FilterResults filterResults = new Filter.FilterResults();
            filterResults.values = adapter.allDuas;
            filterResults.count = adapter.allDuas.size();
            return filterResults;
        }

        // Both sides are lowercased, so "mercy" and "Mercy" match the same translations.
        String pattern = constraint.toString().toLowerCase();
        for (QuranicSqliteHelper.Dua item : adapter.allDuas) {
            if (item.translation.toLowerCase().contains(pattern) || item.arabic.toLowerCase().contains(pattern)) {
                filteredList.add(item);
            }
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        filterResults.values = filteredList;
        filterResults.count = filteredList.size();
        return filterResults;
    }
    protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
        // The result list becomes the adapter's displayed list as it is, without copying.
        adapter.duas = (ArrayList<QuranicSqliteHelper.Dua>)results.values;
        adapter.notifyDataSetChanged();
    }
}
