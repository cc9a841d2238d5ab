/*
 * Opens the reading screen's navigate dialog when the toolbar is clicked, through the activity
 * held by the task.
 */
package rooh.apps.naaz.com.offline.activity;

import android.view.View;

class ToolbarClickListener implements View.OnClickListener {
    final QuranActivity.SetupTask task;

    ToolbarClickListener(QuranActivity.SetupTask setupTask) {
        this.task = setupTask;
    }

    @Override
    public void onClick(View view) {
        task.quranActivity.showNavigateDialog();
    }
}
