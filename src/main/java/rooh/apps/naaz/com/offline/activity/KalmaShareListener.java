/*
 * Sends the current kalima to ShareActivity as a KunootModel under the PARCEL extra.
 */
package rooh.apps.naaz.com.offline.activity;

import android.content.Intent;
import android.view.View;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.KunootModel;

class KalmaShareListener implements View.OnClickListener {
    final KalmaActivity activity;

    KalmaShareListener(KalmaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {


        Intent i = new Intent(activity, ShareActivity.class);
        // Unlike the dhikr listener, the fifth value is null rather than the position; the title
        // is the same label plus the formatted position.
        i.putExtra("PARCEL", new KunootModel(activity.arabicText, activity.transliterationText, activity.translationText, activity.referenceText, null, activity.getString(R.string.kalima1) + " " + activity.numberFormat.format(activity.position)));
        activity.startActivity(i);

    }
}
