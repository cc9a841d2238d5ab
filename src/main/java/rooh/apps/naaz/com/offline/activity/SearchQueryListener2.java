package rooh.apps.naaz.com.offline.activity;

import androidx.appcompat.widget.SearchView;

class SearchQueryListener2 implements SearchView.OnQueryTextListener {
    final QuranActivity activity;

    SearchQueryListener2(QuranActivity quranActivity) {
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
