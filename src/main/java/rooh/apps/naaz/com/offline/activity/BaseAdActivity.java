package rooh.apps.naaz.com.offline.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/** The base of every screen: an AppCompatActivity with the banner that loadAds asks for. */
public class BaseAdActivity extends AppCompatActivity {

    public AdView adView;

    /** Asks the ads stand-in for a banner (it shows nothing). */
    protected void loadAds(View content) {
        adView = new AdView(this);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
