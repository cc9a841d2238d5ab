package rooh.apps.naaz.com.offline.zikr;

import android.widget.TextView;

import java.text.NumberFormat;

/**
 * Tracks taps in the current round, completed rounds and round length. Count and target have
 * views; rounds has none.
 */
public class TallyCounter {
    public int count;
    public int rounds;
    private int target = 33;
    TextView countView;
    NumberFormat numberFormat;
    TextView roundsView;

    public TallyCounter(TextView countTextview, TextView roundsTextView, NumberFormat numberFormat) {
        countView = countTextview;
        roundsView = roundsTextView;
        this.numberFormat = numberFormat;
    }

    private void refreshCountView() {
        countView.setText(numberFormat.format(count));
    }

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

    public void setRounds(int i) {
        rounds = i;
        refreshCountView();
    }

    public void setTarget(int i) {
        target = i;
        // roundsView shows the target, not the number of rounds.
        roundsView.setText(numberFormat.format(target));
    }

    public void incrementRounds() {
        // Refreshes no view, so callers update the display themselves.
        rounds++;
    }
}
