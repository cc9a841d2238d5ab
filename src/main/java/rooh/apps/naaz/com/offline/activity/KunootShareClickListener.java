/*
 * A click sends the fragment's current KunootModel to ShareActivity under the PARCEL extra, the
 * same key the dhikr click listener uses.
 */
package rooh.apps.naaz.com.offline.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the share screen with the Qunoot as a KunootModel.
 */
class KunootShareClickListener implements View.OnClickListener {
    final KunootFragment fragment;

    KunootShareClickListener(KunootFragment kunootFragment) {
        this.fragment = kunootFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.activity, ShareActivity.class);
        intent.putExtra("PARCEL", fragment.getKunootModel());
        // Started through the fragment, not its activity.
        fragment.startActivity(intent);
    }
}
