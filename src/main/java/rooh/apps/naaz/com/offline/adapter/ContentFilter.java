/*
 * Searches a surah's verses for ContentAdapter, keeping each verse whose transliteration or any
 * translation contains the query, ignoring case. performFiltering scans allContent and returns the
 * matches, and publishResults gives them to the adapter as items along with the query used for
 * highlighting.
 */
package rooh.apps.naaz.com.offline.adapter;

import android.text.Html;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import rooh.apps.naaz.com.offline.Content;
import rooh.apps.naaz.com.offline.Translation;

class ContentFilter extends Filter {

    final ContentAdapter adapter;

    ContentFilter(ContentAdapter contentAdapter) {
        adapter = contentAdapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence query) {

        List<Content> filtered = new ArrayList<>();

        // An empty query returns the whole allContent list, restoring every verse.
        if (query.length() == 0) {
            FilterResults results = new FilterResults();
            results.values = adapter.allContent;
            results.count = adapter.allContent.size();
            return results;
        }

        // Lowercased once, and each field is lowercased before contains, so "Mercy" matches
        // "mercy".
        query = query.toString().toLowerCase();

        for (Content content : adapter.allContent) {

            // Html.fromHtml strips the transliteration's tags before matching; a null
            // transliteration becomes an empty string, which never contains the non-empty query.
            String contentText = (content.getTransliteration() == null ? "" : Html.fromHtml(content
                    .getTransliteration()).toString().toLowerCase());
            List<Translation> translations = content.getTranslations();

            boolean matched = false;
            for (Translation translation : translations)
                if (translation.getText().toLowerCase().contains(query))
                    matched = true;

            if (matched || contentText.contains(query))
                filtered.add(content);
        }

        FilterResults results = new FilterResults();
        results.values = filtered;
        results.count = filtered.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults results) {
        // Stored on the UI thread with the items it found, even when empty, so the next bind
        // clears old highlights as well as drawing new ones.
        adapter.query = charSequence;
        //noinspection unchecked
        adapter.items = (ArrayList<Content>) results.values;
        adapter.notifyDataSetChanged();
    }
}
