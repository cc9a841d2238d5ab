// Stand-in for the discrete seek bar library's DiscreteSeekBar, written from SettingsActivity and TextSizeSeekListener.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar over whole values from min to max that tells its listener of each change, and of
 * the start and end of a drag. It draws no indicator popup (its one caller switches it off).
 */
public class DiscreteSeekBar extends SeekBar {

    /** Told of value changes (with whether the user made them) and of drags starting and ending. */
    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        /** A drag starts. */
        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        /** A drag ends. */
        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    private int min = 0;
    private int maxValue = 100;
    private int value = 0;
    private OnProgressChangeListener listener;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setMax(maxValue - min);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                value = min + progress;
                if (listener != null) {
                    listener.onProgressChanged(DiscreteSeekBar.this, value, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(DiscreteSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(DiscreteSeekBar.this);
                }
            }
        });
    }

    /** Lowest value; the current value is kept within the new range. */
    public void setMin(int min) {
        this.min = min;
        applyRange();
    }

    @Override
    public synchronized void setMax(int max) {
        this.maxValue = max;
        applyRange();
    }

    /** Sets the value (clamped to min..max). */
    @Override
    public synchronized void setProgress(int value) {
        this.value = value;
        super.setProgress(Math.max(0, Math.min(maxValue - min, value - min)));
        this.value = min + super.getProgress();
    }

    private void applyRange() {
        int keep = value;
        super.setMax(Math.max(0, maxValue - min));
        setProgress(keep);
    }

    public void setIndicatorPopupEnabled(boolean enabled) {
    }

    public void setTrackColor(int color) {
        setProgressBackgroundTintList(ColorStateList.valueOf(color));
    }

    public void setScrubberColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }

    public void setRippleColor(int color) {
        setBackground(new RippleDrawable(ColorStateList.valueOf(color), null, null));
    }

    /** The thumb's colour at rest and while pressed. */
    public void setThumbColor(int color, int pressedColor) {
        setThumbTintList(new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{pressedColor, color}));
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }
}
