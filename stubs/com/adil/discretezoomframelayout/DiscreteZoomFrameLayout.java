// Stand-in for the discrete zoom layout library's DiscreteZoomFrameLayout, written from its callers.
package com.adil.discretezoomframelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

/**
 * A frame that turns a pinch on it into whole values: the provider's value times the pinch's
 * scale, rounded (at least 1), each new one reported to onZoomChanged. When the pinch ends, the
 * value it ended on goes to onZoomStarted (where its listeners persist the chosen size), then
 * onZoomEnded is called. While pinching, the children get no touches.
 */
public class DiscreteZoomFrameLayout extends FrameLayout {
    private final ScaleGestureDetector scaleDetector;
    private ReferenceValueProvider valueProvider;
    private OnZoomListener zoomListener;
    private int value;
    private int startValue;
    private float scale;
    private boolean childrenCancelled;

    public DiscreteZoomFrameLayout(Context context) {
        this(context, null);
    }

    public DiscreteZoomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return startZoom();
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                endZoom();
            }
        });
    }

    public void setReferenceValueProvider(ReferenceValueProvider provider) {
        this.valueProvider = provider;
    }

    public void setZoomListener(OnZoomListener listener) {
        this.zoomListener = listener;
    }

    boolean startZoom() {
        if (valueProvider == null) {
            return false;
        }
        startValue = valueProvider.getReferenceValue();
        value = startValue;
        scale = 1f;
        return true;
    }

    void zoomBy(float factor) {
        scale *= factor;
        int next = Math.max(1, Math.round(startValue * scale));
        if (next != value) {
            value = next;
            if (zoomListener != null) {
                zoomListener.onZoomChanged(value);
            }
        }
    }

    void endZoom() {
        if (zoomListener != null) {
            zoomListener.onZoomStarted(value);
            zoomListener.onZoomEnded();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            childrenCancelled = false;
        }
        if (scaleDetector.isInProgress() && !childrenCancelled) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
            childrenCancelled = true;
        }
        if (!childrenCancelled) {
            super.dispatchTouchEvent(ev);
        }
        // Keeps the whole gesture coming here, so a second finger reaches the detector.
        return true;
    }
}
