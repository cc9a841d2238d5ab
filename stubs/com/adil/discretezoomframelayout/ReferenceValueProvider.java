// Stand-in for the discrete zoom layout library's value provider, written from its callers.
package com.adil.discretezoomframelayout;

/** Gives the zoom layout the value a pinch starts from (the screens give their saved text size). */
public interface ReferenceValueProvider {
    int getReferenceValue();
}
