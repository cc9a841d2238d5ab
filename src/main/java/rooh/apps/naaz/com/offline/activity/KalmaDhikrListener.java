/*
 * Opens DhikrActivity for the kalima shown in KalmaActivity, passing its four texts in a
 * KunootModel under the PARCEL extra.
 */
package rooh.apps.naaz.com.offline.activity;

import android.content.Intent;
import android.view.View;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.KunootModel;
import rooh.apps.naaz.com.offline.zikr.DhikrActivity;

class KalmaDhikrListener implements View.OnClickListener {
    final KalmaActivity activity;

    KalmaDhikrListener(KalmaActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {


        Intent intent;

        intent = new Intent(activity, DhikrActivity.class);

        // The position goes in as a string, and the title joins the kalima label and the
        // locale-formatted position, e.g. position 3 gives the label, a space and 3.
        intent.putExtra("PARCEL", new KunootModel(activity.arabicText, activity.transliterationText, activity.translationText, activity.referenceText, activity.position + "", activity.getString(R.string.kalima1) + " " + activity.numberFormat.format(activity.position)));
        activity.startActivity(intent);
    }

}
