package rooh.apps.naaz.com.offline.activity;

import android.view.View;

/** The share button: draws the item into a PNG and opens the chooser, through ShareImageTask. */
class ShareTaskClickListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareTaskClickListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onClick(View view) {
        activity.new ShareImageTask().execute();
    }
}
