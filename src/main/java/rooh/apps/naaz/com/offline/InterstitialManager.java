package rooh.apps.naaz.com.offline;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the full-screen ad of a screen: refresh requests a new one, stop drops the pending one so
 * that it cannot show over the screen just opened, release lets go of the activity.
 */
public class InterstitialManager {

    private Activity activity;
    private InterstitialAd interstitialAd;

    public InterstitialManager(Activity activity) {
        this.activity = activity;
    }

    public void refresh() {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void stop() {
        interstitialAd = null;
    }

    public void release() {
        stop();
        activity = null;
    }
}
