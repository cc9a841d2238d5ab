/*
 * Moves the Quranic dua detail screen to the next entry of navigationList, copying its id, parsed
 * number and English title into the activity before reloading the duas and refreshing navigation.
 */
package rooh.apps.naaz.com.offline.duarabbana;

import android.view.View;

class NextDuaClickListener implements android.view.View.OnClickListener
{
    final QuranicDuaDetailActivity activity;

    NextDuaClickListener(QuranicDuaDetailActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        // On the last entry, for example index 4 of 5, nothing happens.
        if (activity.currentIndex < activity.navigationList.size() - 1)
        {
            activity.currentIndex++;
            DuaListAdapter.DuaItem item = activity.navigationList.get(activity.currentIndex);
            activity.duaId = item.id;
            activity.duaIndex = Integer.parseInt(item.number);
            activity.duaTitle = item.english;
            activity.reloadDuas();
            activity.updateNavigation();
        }
    }
}
