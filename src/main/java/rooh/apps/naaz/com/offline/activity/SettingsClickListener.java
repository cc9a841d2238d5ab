/*
 * Opens SettingsActivity from the main activity with request code 1, the code that
 * KunootFragment.onActivityResult checks before it re-attaches.
 */
package rooh.apps.naaz.com.offline.activity;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final MainActivity activity;

    SettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SettingsActivity.class);
        activity.startActivityForResult(intent, 1);


    }
}
