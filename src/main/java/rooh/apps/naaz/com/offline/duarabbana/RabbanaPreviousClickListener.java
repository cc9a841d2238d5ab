/*
 * Moves the Rabbana detail screen back one category, updating duaId, duaNumber and duaTitle from
 * that category before loadCategory and updateNavigation run.
 */
package rooh.apps.naaz.com.offline.duarabbana;

import android.view.View;

class RabbanaPreviousClickListener implements android.view.View.OnClickListener {
    final RabbanaDuaDetailActivity activity;

    RabbanaPreviousClickListener(RabbanaDuaDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // At index 0 nothing changes, so the index stays in range.
        if (activity.currentIndex > 0) {

            activity.currentIndex = activity.currentIndex - 1;
            CategoryAdapter.Category category = activity.categories.get(activity.currentIndex);
            activity.duaId = category.number;
            // parseInt needs category.number to hold an integer, or the tap throws.
            activity.duaNumber = Integer.parseInt(activity.duaId);
            activity.duaTitle = category.englishName;
            activity.loadCategory();
            activity.updateNavigation();
        }
    }
}
