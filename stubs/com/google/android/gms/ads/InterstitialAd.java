package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ad service's full-screen ad: it takes a request and never loads, so nothing shows. */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest request) {
    }
}
