/*
 * Forwards a sliding drawer's drag events to the main activity. Each drag sets the held view's
 * alpha and passes the same value on, and a drag start clicks proStarView.
 */
package rooh.apps.naaz.com.offline.activity;

import android.view.View;

class DrawerSlideListener implements slidingdrawer.DrawerDragListener {
    final MainActivity activity;
    final View view;

    DrawerSlideListener(MainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onDrag(float alpha) {
        view.setAlpha(alpha);

        MainActivity.dispatchDrawerSlide(activity, alpha);

    }

    @Override
    public void onDragStart() {

        // Any exception from the click is ignored, so a drag still starts.
        try {
            activity.proStarView.performClick();
        } catch (Exception e) {
        }
    }


    @Override
    public void onHide() {

    }
}
