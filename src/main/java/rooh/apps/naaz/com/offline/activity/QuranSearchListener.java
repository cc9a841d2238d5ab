/*
 * Each text change runs QuranActivity's adapter filter on the new query and returns true to mark
 * it handled; submit returns false, leaving SearchView its default submit handling.
 */
package rooh.apps.naaz.com.offline.activity;

import androidx.appcompat.widget.SearchView;

class QuranSearchListener implements SearchView.OnQueryTextListener {
    final QuranActivity activity;

    QuranSearchListener(QuranActivity quranActivity) {
        this.activity = quranActivity;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        activity.adapter.getFilter().filter(query);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
