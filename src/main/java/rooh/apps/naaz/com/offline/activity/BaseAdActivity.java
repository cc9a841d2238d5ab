package rooh.apps.naaz.com.offline.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/** The base of every screen: an AppCompatActivity with the banner that loadAds places. */
public class BaseAdActivity extends AppCompatActivity {

    public AdView adView;

    /** Loads the banner below the given content view. */
    protected void loadAds(View content) {
        adView = new AdView(this);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
