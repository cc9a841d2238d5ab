/*
 * Handles a tap on the counter by adding one; reaching the target counts a round and resets the
 * count to zero. It then redraws the total and multiplier text, saves, and plays the sound.
 */
package rooh.apps.naaz.com.offline.zikr;

import android.view.View;

class CounterClickListener implements View.OnClickListener {
    final DhikrActivity activity;
    CounterClickListener(DhikrActivity dhikrActivity) {
        this.activity = dhikrActivity;
    }
    @Override
    public void onClick(View view) {
        activity.counter.setCount(activity.counter.getCount() + 1);
        // Reaching the target completes a round and restarts the count
        if (activity.counter.getCount() == activity.counter.getTarget()) {
            activity.counter.incrementRounds();
            // -1 turns off the round-end pattern, and only 0 also buzzes for 60 ms on ordinary
            // taps.
            if (activity.vibrateSetting != -1) {
                activity.vibrator.vibrate(new long[]{0, 100, 100, 100, 100, 200}, -1);
            }
            activity.counter.setCount(0);
        } else if (activity.vibrateSetting == 0) {
            activity.vibrator.vibrate(60);
        }
        // Total is target times rounds plus count, e.g. target 33, rounds 2, count 5 shows 71.
        activity.totalCountView.setText(activity.numberFormat.format((activity.counter.getRounds() != 0) ? (activity.counter.getTarget() * activity.counter.getRounds()) + activity.counter.getCount() : activity.counter.getCount()));
        activity.updateMultiText();
        activity.saveCurrent();
        activity.startSound();
    }
}
