/*
 * Stand-in for the Meta Audience Network SDK's Ad type (the SDK is not rebuilt here; no ad ever
 * fills). Only what the app's listeners need.
 */
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void destroy();
}
