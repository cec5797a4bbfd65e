package edge.lighting.core.listeners;

import android.util.Log;

import com.dorridex.edgelighting.activity.MainActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/** Listener of the interstitial built in ConfigLoadTask; it only logs. */
public class AdLoadListener implements InterstitialAdListener {
    public MainActivity activity;

    public AdLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.e("AdLoadListener", "Interstitial ad failed to load: " + error.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("AdLoadListener", "Interstitial ad loaded");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }
}
