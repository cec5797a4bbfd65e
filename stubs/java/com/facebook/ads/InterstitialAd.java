/*
 * Stand-in for the Meta Audience Network SDK's InterstitialAd (the SDK is not rebuilt here).
 * It answers as for an unpaid user whose ad never fills: loadAd reports AdError.NO_FILL to the
 * listener on the main looper, the ad is never loaded and show() does nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    /** The context is not needed: nothing is ever shown. */
    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    /** No ad ever fills: the listener hears onError(NO_FILL) once the main looper gets to it. */
    public void loadAd(InterstitialLoadAdConfig config) {
        final InterstitialAdListener listener = config.listener;
        if (destroyed || listener == null) {
            return;
        }
        handler.post(() -> listener.onError(InterstitialAd.this, AdError.NO_FILL));
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }

    /** Shows the ad if one is loaded; none ever is, so this is always false. */
    public boolean show() {
        return isAdLoaded();
    }

    /** Drops any callback not yet delivered. */
    @Override
    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    public static class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }

    public static class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
