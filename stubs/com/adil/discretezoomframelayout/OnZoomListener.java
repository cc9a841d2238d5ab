// Stand-in for the discrete zoom layout library's OnZoomListener, written from its callers.
package com.adil.discretezoomframelayout;

/** Told of a pinch on the zoom layout: its starting value, each new discrete value, and its end. */
public interface OnZoomListener {
    void onZoomStarted(int value);

    void onZoomChanged(int value);

    void onZoomEnded();
}
