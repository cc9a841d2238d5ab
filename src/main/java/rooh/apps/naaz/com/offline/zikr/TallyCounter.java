/*
 * Holds the current count, completed rounds and a target that starts at 33, and mirrors count and
 * target into their text views through the shared number format.
 */
package rooh.apps.naaz.com.offline.zikr;

import android.widget.TextView;

import java.text.NumberFormat;

public class TallyCounter {
    public int count;
    public int rounds;
    private int target = 33;
    TextView countView;
    NumberFormat numberFormat;
    TextView targetView;

    public TallyCounter(TextView countTextview, TextView targetTextView, NumberFormat numberFormat) {
        countView = countTextview;
        targetView = targetTextView;
        this.numberFormat = numberFormat;
    }

    private void refreshCountView() {
        countView.setText(numberFormat.format(count));
    }

    /**
     * Each count change redraws the count view at once.
     */
    public void setCount(int i) {
        count = i;
        refreshCountView();
    }

    public int getCount() {
        return count;
    }

    public int getRounds() {
        return rounds;
    }

    public int getTarget() {
        return target;
    }

    /**
     * Redraws the count view, since rounds have no view of their own here.
     */
    public void setRounds(int i) {
        rounds = i;
        refreshCountView();
    }

    public void setTarget(int i) {
        target = i;
        targetView.setText(numberFormat.format(target));
    }

    /**
     * Unlike the setters this redraws nothing, so callers must refresh any totals themselves.
     */
    public void incrementRounds() {
        rounds++;
    }
}
