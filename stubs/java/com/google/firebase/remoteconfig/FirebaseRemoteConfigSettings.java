/*
 * Stand-in for Firebase Remote Config's settings (see FirebaseRemoteConfig): the app only builds
 * the default settings, so there is nothing to hold.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
