/*
 * Covers the magical-border tab, whose items download a video and then offer MagicalBorderService
 * as the live wallpaper, and the ad-loading dialog shown while the interstitial never loads. Setup
 * waits for the catalogue to fill magicalItemsOne, opens the tab by clicking its root, waits for
 * the tab's list to bind rows and grants storage write access. Downloads finish asynchronously, so
 * each test polls with waitFor for a visible outcome, a picker intent or a toast, before it checks
 * files, progress and flags. Target files live in AppConstants.DOWNLOAD_DIR under the name taken
 * from the video URL.
 */
package com.dorridex.edgelighting;

import static com.dorridex.edgelighting.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.graphics.drawable.Animatable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.edgelighting.activity.MainActivity;
import com.dorridex.edgelighting.utils.MagicalBorderService;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;

import edge.lighting.core.models.wallpaper.ImageItem;
import edge.lighting.core.utils.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubs.catalogue.CatalogueServer;

/** Magical-border video wallpaper, the ad-loading dialog (no ad ever fills). */
@RunWith(RobolectricTestRunner.class)
public class MagicalAdsTest {
    private CatalogueServer server;
    private MainActivity activity;
    /**
     * The tab's list, bound in setup; tests click its first child.
     */
    private RecyclerView list;

    @Before
    public void start() throws Exception {
        server = CatalogueServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the catalogue", () -> activity.magicalItemsOne.size() > 0);
        activity.findViewById(R.id.relMagicalBorderRoot).performClick();
        list = activity.findViewById(R.id.rvMagicalCategoryOne);
        waitFor("the magical tab", () -> list.getChildCount() > 0);
        // Granted before any row is tapped, so the tap's download may write to the download
        // directory.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void magicalItemDownloadsItsVideoAndTheWallpaperPlaysIt() throws Exception {
        ImageItem item = activity.magicalItemsOne.get(0);
        // Deleted first so that a file left by an earlier test cannot pass the byte comparison.
        File file = new File(AppConstants.DOWNLOAD_DIR, URLUtil.guessFileName(item.videoUrl, null, null));
        file.delete();
        list.getChildAt(0).performClick();
        // The lambda can only capture effectively final locals, and
        // getNextStartedActivityForResult removes the intent it returns, so the polled intent is
        // kept in this one-element array.
        IntentForResult[] picker = new IntentForResult[1];
        waitFor("the wallpaper picker", () -> (picker[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);

        // The saved file must match, byte for byte, the video the server serves under the same
        // name.
        assertArrayEquals(Files.readAllBytes(server.root.resolve("video/" + file.getName())), Files.readAllBytes(file.toPath()));
        // Once done, progress must read exactly 100 and canDownload must be true again.
        assertEquals(100.0, activity.progressIndicator.getProgress(), 0);
        assertTrue(activity.canDownload);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker[0].intent.getAction());
        assertEquals(activity.requestCodePicker, picker[0].requestCode);
        // The picker must offer MagicalBorderService, and the file path is stored as
        // SELECTED_VIDEO_WALLPAPER_PATH.
        ComponentName wallpaper = picker[0].intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(new ComponentName(activity, MagicalBorderService.class), wallpaper);
        String path = PreferenceManager.getDefaultSharedPreferences(activity).getString("SELECTED_VIDEO_WALLPAPER_PATH", "");
        assertEquals(file.getPath(), path);

        // the chosen wallpaper's engine plays that file in a loop
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MagicalBorderService service = Robolectric.setupService(MagicalBorderService.class);
        MagicalBorderService.VideoEngine engine = (MagicalBorderService.VideoEngine) service.onCreateEngine();
        // A SurfaceView's holder gives the engine a surface to start playback on.
        engine.onSurfaceCreated(new SurfaceView(activity).getHolder());
        engine.onVisibilityChanged(true);
        assertEquals(DataSource.toDataSource(path), shadowOf(engine.player).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(engine.player).getState());
        assertTrue(engine.player.isLooping());

        // the picker (the system, here the test) sets the wallpaper; its result records the item
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(activity).setWallpaperComponent(wallpaper);
        // RESULT_OK after the wallpaper is set must record the item's video URL as
        // SELECTED_VIDEO_FROM_MAGICAL_URL.
        shadowOf(activity).receiveResult(picker[0].intent, Activity.RESULT_OK, null);
        assertEquals(item.videoUrl, PreferenceManager.getDefaultSharedPreferences(activity).getString("SELECTED_VIDEO_FROM_MAGICAL_URL", ""));
        activity.findViewById(R.id.relEdgeLightingRoot).performClick(); // back to the edge-lighting tab
        // After switching back to the edge-lighting tab, the magical border card must be hidden.
        assertEquals(View.GONE, activity.magicalBorderCard.getVisibility());
    }

    @Test
    public void downloadFailureSaysSoAndRemovesTheFile() throws Exception {
        ImageItem item = activity.magicalItemsOne.get(0);
        // The server serves no such file, so the download must fail.
        item.videoUrl = server.base() + "/video/missing.mp4";
        File file = new File(AppConstants.DOWNLOAD_DIR, "missing.mp4");
        list.getChildAt(0).performClick();
        waitFor("the failure", () -> ShadowToast.getTextOfLatestToast() != null);

        // On failure the toast must show this exact text, the partial file must be gone, downloads
        // and the tab must be allowed again, and no picker may open.
        assertEquals("Something went wrong, Try again", ShadowToast.getTextOfLatestToast());
        assertFalse(file.exists());
        assertTrue(activity.canDownload);
        assertTrue(activity.magicalBorderTab.isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void videoSentWithNoLengthStillDownloadsWithNoNegativeProgress() throws Exception {
        // Serves red.mp4's bytes for any path under /chunked/, so the saved file name nolength.mp4
        // comes from the URL alone.
        server.server.createContext("/chunked/", ex -> {
            byte[] body = Files.readAllBytes(server.root.resolve("video/red.mp4"));
            ex.sendResponseHeaders(200, 0); // chunked: no Content-Length, so the length reads -1
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        activity.magicalItemsOne.get(0).videoUrl = server.base() + "/chunked/nolength.mp4";
        File file = new File(AppConstants.DOWNLOAD_DIR, "nolength.mp4");
        file.delete();
        list.getChildAt(0).performClick();
        waitFor("the wallpaper picker", () -> shadowOf(activity).getNextStartedActivityForResult() != null);

        assertArrayEquals(Files.readAllBytes(server.root.resolve("video/red.mp4")), Files.readAllBytes(file.toPath()));
        // With a length of -1, progress computed as bytes * 100 / -1 would be negative; the check
        // requires it to stay at 0 or above.
        assertTrue(activity.progressIndicator.getProgress() >= 0);
    }

    @Test
    public void adLoadingDialogThenTheActionGoesOnWithoutAnAd() throws Exception {
        // the interstitial was built after the config and its load ended with no fill
        assertEquals("stub_placement_id", activity.interstitialAd.getPlacementId());
        assertFalse(activity.interstitialAd.isAdLoaded());
        // No dialog may be showing before showAdLoadingDialog is called.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Both are disabled first so the test can see the dialog's end enable them again.
        activity.magicalBorderTab.setEnabled(false);
        activity.borderTypeTwentySevenOptionLayout.setEnabled(false);
        MainActivity.showAdLoadingDialog(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ProgressBar spinner = dialog.findViewById(R.id.circularProgressBar);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        ((Animatable) spinner.getIndeterminateDrawable()).stop(); // android-build.md gotcha 5
        // A back key-up must leave the dialog open.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue("back does not close it", dialog.isShowing());

        // After 2 seconds of looper time the dialog must have closed by itself, the two views must
        // be enabled, and no ad activity may have started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(dialog.isShowing());
        assertTrue(activity.magicalBorderTab.isEnabled());
        assertTrue(activity.borderTypeTwentySevenOptionLayout.isEnabled());
        assertNull("no ad is shown", shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.interstitialAd.isAdLoaded());
    }
}
