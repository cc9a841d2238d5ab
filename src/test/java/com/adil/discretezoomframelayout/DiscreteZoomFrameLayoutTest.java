package com.adil.discretezoomframelayout;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rooh.apps.naaz.com.offline.TestPrefs;

/** The pinch rule the screens' text sizes rest on: whole values from the start value, carried across pinches. */
@RunWith(RobolectricTestRunner.class)
public class DiscreteZoomFrameLayoutTest {
    private final int[] saved = {40};
    private final List<Integer> applied = new ArrayList<>();
    private DiscreteZoomFrameLayout layout;

    @Before
    public void setUp() {
        TestPrefs.reset();
        layout = new DiscreteZoomFrameLayout(RuntimeEnvironment.getApplication());
        layout.setReferenceValueProvider(() -> saved[0]);
        // Like the screens' listeners: the starting value is saved, changes are only applied.
        layout.setZoomListener(new OnZoomListener() {
            public void onZoomStarted(int value) {
                saved[0] = value;
            }

            public void onZoomChanged(int value) {
                applied.add(value);
            }

            public void onZoomEnded() {
            }
        });
    }

    @Test
    public void secondPinchGoesOnFromFirstAndOutsideChangeWins() {
        layout.startZoom();
        layout.zoomBy(1.01f);   // 40.4 rounds to 40: no report
        layout.zoomBy(1.2f);    // 48.48 -> 48
        layout.zoomBy(1.25f);   // 60.6 -> 61
        layout.endZoom();
        layout.startZoom();     // goes on from 61, though 40 was saved
        layout.zoomBy(0.5f);    // 30.5 -> 31
        layout.endZoom();
        assertEquals(61, saved[0]);
        saved[0] = 20;          // changed elsewhere (settings)
        layout.startZoom();
        layout.zoomBy(0.01f);   // never below 1
        assertEquals(Arrays.asList(48, 61, 31, 1), applied);
    }
}
