/*
 * Moves the detail screen to the next book in duaEntries: it bumps currentIndex and copies that
 * entry's id and English name into the activity, then calls loadDuas, which reads them, before
 * updateNavigation. On the last entry it does nothing.
 */
package rooh.apps.naaz.com.offline.dua;

import android.view.View;

import rooh.apps.naaz.com.offline.duare.DuaGroupAdapter;

class NextClickListener implements View.OnClickListener {
    final DuaDetailActivity activity;

    NextClickListener(DuaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.currentIndex < this.activity.duaEntries.size() - 1) {
            ++this.activity.currentIndex;
            DuaGroupAdapter.BookGroup entry = this.activity.duaEntries.get(this.activity.currentIndex);
            this.activity.duaId = entry.id;
            this.activity.currentNumber = Integer.parseInt(this.activity.duaId);
            this.activity.duaTitle = entry.nameEn;
            this.activity.loadDuas();
            this.activity.updateNavigation();
        }

    }
}
