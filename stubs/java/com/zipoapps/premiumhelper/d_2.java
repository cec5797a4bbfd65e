/*
 * Stand-in for the "premium helper" ad/billing/consent library (obfuscated as d_2; not rebuilt
 * here). Only the members IntroSplashActivity and the intro classes call. It answers as for an
 * unpaid user with no consent form and no ad to show:
 *   i.f(default, key)  a long remote value, read from the properties file named by the system
 *                      property "edgelighting.remoteconfig" (the Firebase stand-in's file);
 *   d.m(value, key)    stores a preference in this stand-in's SharedPreferences file;
 *   D.a.l(activity, r) runs r when the splash flow is done: at once (posted on the main looper).
 * PHSplashActivity.onCreate hands it the application context.
 */
package com.zipoapps.premiumhelper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class d_2 {

    /** Name of the SharedPreferences file that d.m writes. */
    public static final String PREFS_NAME = "premium_helper_data";

    /** Remote values. */
    public final RemoteValues i = new RemoteValues();
    /** Stored preferences. */
    public final Preferences d = new Preferences();
    /** The splash flow. */
    public final Splash D = new Splash();

    private Context context;

    private d_2() {
    }

    /** Keeps the application context (PHSplashActivity calls this in onCreate). */
    public void attach(Context context) {
        this.context = context.getApplicationContext();
    }

    public static class a_2 {
        private static d_2 instance;

        public static synchronized d_2 a() {
            if (instance == null) {
                instance = new d_2();
            }
            return instance;
        }
    }

    public static class RemoteValues {
        /** The key's value from the remote-config file as a long, else the default. */
        public long f(long defaultValue, String key) {
            String path = System.getProperty("edgelighting.remoteconfig");
            if (path == null) {
                return defaultValue;
            }
            Properties values = new Properties();
            try (InputStream in = new FileInputStream(path)) {
                values.load(in);
                String value = values.getProperty(key);
                return value == null ? defaultValue : Long.parseLong(value.trim());
            } catch (IOException | NumberFormatException e) {
                return defaultValue;
            }
        }
    }

    public class Preferences {
        public void m(Object value, String key) {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else {
                editor.putString(key, String.valueOf(value));
            }
            editor.apply();
        }
    }

    public static class Splash {
        public final SplashFlow a = new SplashFlow();
    }

    public static class SplashFlow {
        /** No consent form or ad to show for an unpaid user: the callback runs at once. */
        public void l(Activity activity, Runnable callback) {
            new Handler(Looper.getMainLooper()).post(callback);
        }
    }
}
