/*
 * Replays the names list's layout animation by scheduling it on the fragment's RecyclerView when
 * this is posted and run.
 */
package rooh.apps.naaz.com.offline.activity;

class LayoutAnimationRunnable implements Runnable {
    final NamesFragment.LoadNamesTask task;

    LayoutAnimationRunnable(NamesFragment.LoadNamesTask loadNamesTask) {
        this.task = loadNamesTask;
    }

    @Override
    public void run() {
        task.namesFragment.recyclerView.scheduleLayoutAnimation();
    }
}
