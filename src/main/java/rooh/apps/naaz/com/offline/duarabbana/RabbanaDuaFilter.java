/*
 * Filters the adapter's duas by a case-insensitive substring match on the English and Arabic text.
 * performFiltering stores the constraint as the adapter's query and always searches allDuas, so
 * each query starts from the full list. publishResults then swaps displayedDuas and refreshes the
 * list. An empty constraint returns allDuas itself.
 */
package rooh.apps.naaz.com.offline.duarabbana;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

class RabbanaDuaFilter extends Filter {
    final RabbanaDuaAdapter adapter;

    RabbanaDuaFilter(RabbanaDuaAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected Filter.FilterResults performFiltering(CharSequence constraint) {

        List<RabbanaSqliteHelper.Dua> filteredList = new ArrayList<>();
        this.adapter.query = constraint;
        if (constraint.length() == 0) {
            final Filter.FilterResults results = new Filter.FilterResults();
            results.values = this.adapter.allDuas;
            results.count = this.adapter.allDuas.size();
            return results;
        } else {
            // Lowercasing uses the default locale on both sides.
            final String pattern = constraint.toString().toLowerCase();
            for (final RabbanaSqliteHelper.Dua name : this.adapter.allDuas) {
                // Example: "mercy" matches an English text containing "Have Mercy on us".
                if (name.english.toLowerCase().contains(pattern) || name.arabic.toLowerCase().contains(pattern)) {
                    filteredList.add(name);
                }
            }
            final Filter.FilterResults results = new Filter.FilterResults();
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(final CharSequence constraint, final Filter.FilterResults results) {
        // On an empty query the values are allDuas itself, so this cast needs allDuas to be an
        // ArrayList.
        this.adapter.displayedDuas = (ArrayList<RabbanaSqliteHelper.Dua>) results.values;
        this.adapter.notifyDataSetChanged();
    }

}
