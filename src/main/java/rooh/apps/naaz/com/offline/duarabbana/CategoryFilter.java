/*
 * Filters the category list by a search string for CategoryAdapter. performFiltering records the
 * query on the adapter and builds the matching list; publishResults swaps it into adapter.items
 * and redraws every row.
 */
package rooh.apps.naaz.com.offline.duarabbana;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import rooh.apps.naaz.com.offline.UiUtils;

class CategoryFilter extends Filter {
    final CategoryAdapter adapter;

    CategoryFilter(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    protected Filter.FilterResults performFiltering(CharSequence charSequence) {

        // query is set first so binding can highlight it once results are published.
        this.adapter.query = charSequence.toString();
        // An empty query restores the full list.
        if (charSequence.length() == 0) {
            Filter.FilterResults filterResults = new Filter.FilterResults();
            filterResults.values = this.adapter.allItems;
            filterResults.count = this.adapter.allItems.size();

            return filterResults;
        }
        ArrayList arrayList = new ArrayList();
        // Names are lowercased too, so "faith" matches the English name "Faith"; the number is
        // compared in localized digits.
        String lowerCase = charSequence.toString().toLowerCase();
        for (CategoryAdapter.Category category : this.adapter.allItems) {
            try {
                // A category whose number does not parse as an integer throws here and is left out
                // of the results.
                String localizedNumber = UiUtils.formatLocalizedNumber(Integer.parseInt(category.number), this.adapter.context);
                if (category.englishName.toLowerCase().contains(lowerCase) || category.arabicName.toLowerCase().contains(lowerCase) || localizedNumber.contains(lowerCase)) {
                    arrayList.add(category);
                }
            } catch (Exception e) {
            }
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        filterResults.values = arrayList;
        filterResults.count = arrayList.size();
        return filterResults;
    }

    protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        this.adapter.items = (List) filterResults.values;
        this.adapter.notifyDataSetChanged();
    }
}
