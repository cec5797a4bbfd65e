/*
 * Robolectric tests of the main screen's background image, each run against a fresh stub catalogue
 * server. A rail tap downloads the image into the download folder, or reuses a file already there,
 * then stores "background" = 2 with a cache path as "backgroundlink"; the background switch clears
 * and restores that. The gallery path goes through a real runtime-permission request answered by
 * hand, then a picker with request code 1234 and the crop view. Shown colours are checked by
 * sampling one pixel of customImage.
 */
package com.dorridex.edgelighting;

import static com.dorridex.edgelighting.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.edgelighting.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import edge.lighting.core.utils.AppConstants;
import edge.lighting.core.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import stubs.catalogue.CatalogueServer;

/** Background image from a rail (and the background switch), from the gallery with crop. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundTest {
    /**
     * Granted to the application before rail taps, and named in the faked permission answer.
     */
    private static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private CatalogueServer server;
    private MainActivity activity;
    private RecyclerView rail;

    @Before
    public void start() throws Exception {
        // The server starts before the activity is built so the feed load during setup can reach
        // it; waitFor then blocks until the first rail has a child view to tap.
        server = CatalogueServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        rail = activity.findViewById(R.id.rvRailWallpaperOne);
        waitFor("the first rail", () -> rail.getChildCount() > 0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void savePng(File file, int width, int height, int color) throws Exception {
        // Writes a solid-colour PNG at quality 100 and creates parent folders, so a test can seed
        // the download folder or a picked gallery file.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The background shows the colour (its cache copy is a JPEG: within a step or two). */
    private void assertShows(int rgb) {
        // Compares red, green and blue one byte at a time (shift 0, 8, 16), each within 3; for
        // 0xE53935 a blue byte anywhere from 50 to 56 passes against 0x35 = 53.
        int shown = ((BitmapDrawable) activity.customImage.getDrawable()).getBitmap().getPixel(4, 4);
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(Integer.toHexString(shown), (rgb >> shift) & 0xFF, (shown >> shift) & 0xFF, 3);
        }
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(activity);
    }

    private File railFile() {
        // The expected download path is built from the first rail item's URL with
        // URLUtil.guessFileName.
        return new File(AppConstants.DOWNLOAD_DIR, URLUtil.guessFileName(activity.rail1Items.get(0).imageUrl, null, null));
    }

    @Test
    public void railTapDownloadsTheImageAndMakesItTheBackground() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Deleted so the tap has to download the image and cannot reuse a copy from an earlier
        // test.
        railFile().delete();
        rail.getChildAt(0).performClick();
        // The download finishes after the click returns, so the test polls for background 2.
        waitFor("the rail image", () -> PreferenceHelper.getInt("background", activity) == 2);

        // The downloaded file must match img/red.png byte for byte, while the background link
        // points into the cache directory.
        assertArrayEquals(Files.readAllBytes(server.root.resolve("img/red.png")), Files.readAllBytes(railFile().toPath()));
        assertTrue(PreferenceHelper.getString("backgroundlink", activity).startsWith(activity.getCacheDir().getPath()));
        assertShows(0xE53935);
        assertEquals(activity.rail1Items.get(0).imageUrl, prefs().getString("SELECTED_IMAGE_FROM_RAIL_URL", ""));
        assertEquals(activity.rail1Items.get(0).imageId, prefs().getString("last_selected_wallpaper", ""));
        assertTrue(((Switch) activity.findViewById(R.id.swBackgroundImageStatus)).isChecked());
    }

    @Test
    public void railReusesItsFileAndTheSwitchTurnsTheBackgroundOffAndOn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Seeds the exact path railFile() predicts, in a colour different from the server's red
        // image.
        savePng(railFile(), 8, 8, 0xFF123456);
        rail.getChildAt(0).performClick();
        waitFor("the local image", () -> PreferenceHelper.getInt("background", activity) == 2);
        assertShows(0x123456); // the file already there, not downloaded again

        Switch backgroundSwitch = activity.findViewById(R.id.swBackgroundImageStatus);
        // Switching off resets "background" to 0, shows the flat colour 0xaa242a38 and empties
        // last_selected_wallpaper; switching on again restores 2 and the same image without a new
        // rail tap.
        backgroundSwitch.performClick();
        assertEquals(0, PreferenceHelper.getInt("background", activity));
        assertEquals(0xaa242a38, ((ColorDrawable) activity.customImage.getDrawable()).getColor());
        assertEquals("", prefs().getString("last_selected_wallpaper", null));

        backgroundSwitch.performClick();
        assertEquals(2, PreferenceHelper.getInt("background", activity));
        assertShows(0x123456);
    }

    /** Taps the gallery entry and answers the permission request the helper makes for real. */
    private void tapGalleryAndAnswer(int result) {
        // The tap starts the platform permission request activity; its intent is taken from the
        // shadow and answered with one result for each permission.
        activity.findViewById(R.id.lvSelectFromGallery).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.intent.getAction());
        // 0 is PERMISSION_GRANTED and -1 PERMISSION_DENIED; a grant also updates the application's
        // permission state, so later checks agree with the answer.
        if (result == 0) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", STORAGE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result, result});
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer);
        // Idling the main looper runs the result callback before the caller looks at started
        // activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void galleryPickIsCroppedToTheScreenAndBecomesTheBackground() throws Exception {
        tapGalleryAndAnswer(0);
        IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1234, picker.requestCode);

        File picked = new File(activity.getCacheDir(), "picked.png");
        // A 400x100 image is wider than a portrait screen's aspect, so cropping has to cut its
        // width.
        savePng(picked, 400, 100, 0xFF00FF00);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitFor("the picked image in the crop view", () -> activity.controlLayout.getVisibility() == View.GONE);

        activity.findViewById(R.id.txtCropImage).performClick();
        assertEquals(2, PreferenceHelper.getInt("background", activity));
        Bitmap background = BitmapFactory.decodeFile(PreferenceHelper.getString("backgroundlink", activity));
        assertEquals(100, background.getHeight());
        // The crop keeps the full 100 px height and cuts the width to the screen's aspect, e.g. on
        // a 411x891 screen 100*411/891 = 46 by integer division.
        assertEquals(100 * MainActivity.screenWidth / MainActivity.screenHeight, background.getWidth());
        assertShows(0x00FF00);
        assertEquals(View.GONE, activity.cropLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.controlLayout.getVisibility());
    }

    @Test
    public void galleryWithStorageDeniedOpensNoPicker() {
        tapGalleryAndAnswer(-1);
        // With storage denied, no picker is started after the permission request.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
