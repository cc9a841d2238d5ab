package rooh.apps.naaz.com.offline.activity;

import android.view.View;

/**
 * ShareActivity's share button: draws the content into a PNG and opens the chooser.
 */
class ShareTaskClickListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareTaskClickListener(ShareActivity shareActivity) {
        activity = shareActivity;
    }

    @Override
    public void onClick(View view) {
        activity.new ShareImageTask().execute();
    }
}
