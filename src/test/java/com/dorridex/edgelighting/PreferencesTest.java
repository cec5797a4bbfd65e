/*
 * Checks under Robolectric that the wallpaper's settings screen stores a digit string for the
 * circle count and rejects an empty or decimal one. The screen is launched as the system picker
 * would reach it, from the settings activity named in the wallpaper service's metadata, and input
 * goes through the real preference dialog.
 */
package com.dorridex.edgelighting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.widget.ListView;

import com.dorridex.edgelighting.activity.MyPreferencesActivity;
import com.dorridex.edgelighting.service.wallpaper.MyWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The edge-light wallpaper's settings screen keeps a whole number of circles. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    /** The Settings intent the wallpaper picker builds from the service's wallpaper metadata. */
    private static Intent settingsIntent() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent query = new Intent(WallpaperService.SERVICE_INTERFACE)
                .setComponent(new ComponentName(app, MyWallpaperService.class));
        ResolveInfo service = app.getPackageManager().queryIntentServices(query, PackageManager.GET_META_DATA).get(0);
        // WallpaperInfo parses the service's wallpaper metadata XML and throws if it is missing or
        // invalid; get(0) above throws if the service is not found.
        WallpaperInfo info = new WallpaperInfo(app, service);
        return new Intent().setComponent(new ComponentName(info.getPackageName(), info.getSettingsActivity()));
    }

    /** Types the value into the preference's dialog and presses OK, as a user does. */
    private static void enter(MyPreferencesActivity screen, String value) {
        ListView list = screen.findViewById(android.R.id.list);
        // Clicks the first row, so the circle-count preference must stay first; the click opens
        // its dialog.
        list.performItemClick(null, 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditTextPreference pref = (EditTextPreference) screen.getPreferenceScreen().findPreference("numberOfCircles");
        // The dialog shows this EditText, so OK submits the text as the new value for the screen
        // to accept or reject.
        pref.getEditText().setText(value);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets posted work, such as the toast, run before the caller checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String stored(Context c) {
        return PreferenceManager.getDefaultSharedPreferences(c).getString("numberOfCircles", null);
    }

    @Test
    public void circlesTakeDigitsOnly() throws Exception {
        MyPreferencesActivity screen = Robolectric.buildActivity(MyPreferencesActivity.class, settingsIntent()).setup().get();

        enter(screen, "12");
        assertEquals("12", stored(screen));

        for (String bad : new String[]{"", "2.5"}) {
            // Clears earlier toasts so the check below sees only this input's.
            ShadowToast.reset();
            enter(screen, bad);
            assertEquals(bad, screen.getString(R.string.invalid_input), ShadowToast.getTextOfLatestToast());
            assertEquals("12", stored(screen));
        }
    }
}
