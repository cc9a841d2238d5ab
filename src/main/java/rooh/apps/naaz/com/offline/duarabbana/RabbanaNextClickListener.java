/*
 * Moves the Rabbana detail screen to the next category, copying its number as duaId, its parsed
 * value as duaNumber and its English name as title before loadCategory and updateNavigation run.
 */
package rooh.apps.naaz.com.offline.duarabbana;

import android.view.View;

class RabbanaNextClickListener implements android.view.View.OnClickListener {
    final RabbanaDuaDetailActivity activity;

    RabbanaNextClickListener(RabbanaDuaDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Past the last category the tap does nothing.
        if (activity.currentIndex < activity.categories.size() - 1) {
            activity.currentIndex++;
            CategoryAdapter.Category category = activity.categories.get(activity.currentIndex);
            activity.duaId = category.number;
            activity.duaNumber = Integer.parseInt(activity.duaId);
            activity.duaTitle = category.englishName;
            activity.loadCategory();
            activity.updateNavigation();
        }
    }
}
