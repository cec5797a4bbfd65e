/*
 * Wraps one Context for a connectivity check, short toasts, and reads and writes in its default
 * SharedPreferences; readStream is a static helper that drains an InputStream into a UTF-8 string.
 */
package edge.lighting.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Network check, toasts and the values kept in the default SharedPreferences of the context. */
public class MessageHelper {

    public Context context;

    public MessageHelper(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null connectivity service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Absent key gives 0. */
    public Integer getInteger(String key) {
        // Boxed to Integer but never null here; an absent key and a stored 0 both read as 0.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }

    public void putString(String key, String value) {
        // apply() writes to disk later, but the new value is visible to reads in this process at
        // once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /** Reads the whole stream as UTF-8 text. */
    public static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        // Decoding only once at the end keeps multi-byte characters intact when they are split
        // across two 8192-byte reads.
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
