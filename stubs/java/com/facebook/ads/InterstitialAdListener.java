/*
 * Stand-in for the Meta Audience Network SDK's interstitial listener (the SDK is not rebuilt
 * here). Only the four callbacks the app's AdLoadListener handles.
 */
package com.facebook.ads;

public interface InterstitialAdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
