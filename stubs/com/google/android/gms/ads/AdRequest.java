// Stand-in for the ad service's request, written from BaseAdActivity's and MainActivity's calls: built and handed to AdView, which shows nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
