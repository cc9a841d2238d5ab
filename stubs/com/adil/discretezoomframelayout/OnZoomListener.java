// Stand-in for the discrete zoom layout library's OnZoomListener, written from its callers.
package com.adil.discretezoomframelayout;

/** Told of a pinch on the zoom layout: each new discrete value, and at its end the value it ended on. */
public interface OnZoomListener {
    /** Called when the pinch ends, with the value it ended on: the listeners save it. */
    void onZoomStarted(int value);

    void onZoomChanged(int value);

    void onZoomEnded();
}
