package edge.lighting.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store: one SharedPreferences file, "EDGE_PREFS". Booleans are read straight
 * from that file by the callers.
 */
public class PreferenceHelper {

    public static final String PREFS_NAME = "EDGE_PREFS";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Absent key gives 0. */
    public static int getInt(String key, Context context) {
        return prefs(context).getInt(key, 0);
    }

    /** Absent key gives null. */
    public static String getString(String key, Context context) {
        return prefs(context).getString(key, null);
    }

    public static void putInt(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
