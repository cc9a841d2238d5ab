/*
 * Moves the detail screen to the previous book in duaEntries: it lowers currentIndex and copies
 * that entry's id and English name into the activity, then calls loadDuas, which reads them,
 * before updateNavigation. On the first entry it does nothing.
 */
package rooh.apps.naaz.com.offline.dua;

import android.view.View;

import rooh.apps.naaz.com.offline.duare.DuaGroupAdapter;

class PreviousClickListener implements View.OnClickListener {
    final DuaDetailActivity activity;

    PreviousClickListener(DuaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.currentIndex > 0) {
            --this.activity.currentIndex;
            DuaGroupAdapter.BookGroup entry = this.activity.duaEntries.get(this.activity.currentIndex);
            this.activity.duaId = entry.id;
            this.activity.currentNumber = Integer.parseInt(this.activity.duaId);
            this.activity.duaTitle = entry.nameEn;
            this.activity.loadDuas();
            this.activity.updateNavigation();
        }

    }
}
