package rooh.apps.naaz.com.offline;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView scroll listener that reports a change of direction: onScrollUp when the content
 * starts moving up (the reader goes on down the list), onScrollDown when it starts moving back.
 */
public abstract class ScrollDirectionListener extends RecyclerView.OnScrollListener {

    private int lastDirection;

    public abstract void onScrollUp();

    public abstract void onScrollDown();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int direction = Integer.signum(dy);
        if (direction == 0 || direction == lastDirection) {
            return;
        }
        lastDirection = direction;
        if (direction > 0) {
            onScrollUp();
        } else {
            onScrollDown();
        }
    }
}
