/*
 * Opens the system share chooser on click and offers a plain-text message that holds a fixed link
 * to the app. The chooser title comes from the select string resource.
 */
package rooh.apps.naaz.com.offline.activity;

import android.view.View;

import androidx.core.app.ShareCompat;

import naaz.apps.quran.surah.islam.R;

class ShareAppClickListener implements View.OnClickListener {
    final MainActivity activity;

    ShareAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(activity);
        // The text/plain type limits the chooser to apps that accept plain text.
        builder.setType("text/plain");
        builder.setChooserTitle(activity.getString(R.string.select));
        builder.setText("https://play.google.com/store/apps/details?id=naaz.apps.quran.surah.islam");
        builder.startChooser();
    }
}
