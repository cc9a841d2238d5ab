/*
 * Moves the Quranic dua detail screen to the previous entry of navigationList, setting id, number
 * parsed from item.number and title before reloadDuas and updateNavigation run.
 */
package rooh.apps.naaz.com.offline.duarabbana;

import android.view.View;

class PreviousDuaClickListener implements android.view.View.OnClickListener
{
    final QuranicDuaDetailActivity activity;

    PreviousDuaClickListener(QuranicDuaDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // At index 0 the tap is ignored, so the index never goes negative.
        if (activity.currentIndex > 0)
        {
            int i = activity.currentIndex -1;
            activity.currentIndex = i;
            DuaListAdapter.DuaItem item = activity.navigationList.get(activity.currentIndex);
            activity.duaId = item.id;
            activity.duaIndex = Integer.parseInt(item.number);
            activity.duaTitle = item.english;
            activity.reloadDuas();
            activity.updateNavigation();
        }
    }
}
