/*
 * Stand-in for the Meta Audience Network SDK's start-up call (the SDK is not rebuilt here). There is
 * no ad network to reach, so initializing only records that the app asked for it.
 */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {

    private static boolean initialized;

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }
}
