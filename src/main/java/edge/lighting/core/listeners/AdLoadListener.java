package edge.lighting.core.listeners;

import android.util.Log;

import com.dorridex.edgelighting.activity.MainActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Listener of the interstitial built in ConfigLoadTask: a loaded ad is shown after the ad-loading
 * dialog (showAdLoadingDialog, then AdDialogRunnable); a failed load is only logged.
 */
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
        MainActivity.showAdLoadingDialog(activity);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }
}
