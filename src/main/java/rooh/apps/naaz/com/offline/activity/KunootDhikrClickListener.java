/*
 * A click builds an explicit intent to DhikrActivity from the fragment's activity and starts it
 * through the fragment itself.
 */
package rooh.apps.naaz.com.offline.activity;

import android.content.Intent;
import android.view.View;

import rooh.apps.naaz.com.offline.zikr.DhikrActivity;

/**
 * Opens the dhikr counter with the Qunoot as a KunootModel.
 */
class KunootDhikrClickListener implements View.OnClickListener {
    final KunootFragment fragment;

    KunootDhikrClickListener(KunootFragment kunootFragment) {
        this.fragment = kunootFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.activity, DhikrActivity.class);
        // The model is requested on each click, so the intent carries the fragment's current one
        // under PARCEL.
        intent.putExtra("PARCEL", fragment.getKunootModel());
        fragment.startActivity(intent);
    }
}
