/*
 * Tests overlay mode, where MyWallpaperWindowMService shows an EdgeLightView over other apps, and
 * presets, which start the overlay, download a video and offer PresetsService as the live
 * wallpaper. Robolectric only records the services the app starts, so runStartedService takes the
 * recorded intent, lists it as running in the ActivityManager shadow and then creates and starts
 * the service. Overlay permission is set through ShadowSettings. Without it the app opens the
 * overlay settings screen, and refuseOverlay answers that with a cancel.
 */
package com.dorridex.edgelighting;

import static com.dorridex.edgelighting.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.edgelighting.activity.MainActivity;
import com.dorridex.edgelighting.utils.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.util.DataSource;

import edge.lighting.core.models.ColorItem;
import edge.lighting.core.models.preset.WallpaperItem;
import edge.lighting.core.utils.AppConstants;
import stubs.catalogue.CatalogueServer;

/** Overlay mode and the preset video wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class OverlayPresetVideoTest {
    /**
     * The application whose shadow records started and stopped services and granted permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private CatalogueServer server;

    @Before
    public void startServer() throws Exception {
        server = CatalogueServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private MainActivity openMain() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for presets and at least two two-colour sets, because the overlay test taps
        // position 1.
        waitFor("the catalogue", () -> main.presetWallpapers.size() > 0 && main.twoColorSets.size() > 1);
        return main;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not bound, and the click
     * then throws.
     */
    private static void tap(MainActivity main, int list, int position) {
        ((RecyclerView) main.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Plays the system: runs the service the app started and lists it as running. */
    private <T extends Service> ServiceController<T> runStartedService(Class<T> type) {
        // Takes the oldest recorded start, so the service class check fails if another service was
        // started first.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(type.getName(), started.getComponent().getClassName());
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = started.getComponent();
        // Lists only this service as running, for any code that asks the ActivityManager which
        // services run.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(info));
        return Robolectric.buildService(type, started).create().startCommand(0, 1);
    }

    @Test
    public void overlaySwitchShowsTheBorderFollowsColourAndStops() throws Exception {
        // With overlay permission already granted, the switch starts the service directly instead
        // of opening settings.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = openMain();
        Switch overlaySwitch = main.findViewById(R.id.swEnableOverlayApp);
        overlaySwitch.performClick();
        ServiceController<MyWallpaperWindowMService> controller = runStartedService(MyWallpaperWindowMService.class);
        EdgeLightView overlay = controller.get().edgeLightView;
        assertTrue(overlaySwitch.isChecked() && overlay.isAttachedToWindow());
        // The view must be attached and use the application overlay window type.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                ((WindowManager.LayoutParams) overlay.getLayoutParams()).type);

        // A tap in the 2-colour grid stores the set and broadcasts "Color"
        int[] before = overlay.border.colors.clone();
        ColorItem picked = main.twoColorSets.get(1);
        tap(main, R.id.rvBorderColor, 1);
        // The colour broadcast reaches the service later, so this polls until the overlay's
        // colours change.
        waitFor("the broadcast", () -> !Arrays.equals(before, overlay.border.colors));
        // Read back in the stored order color4 (= colour two), color1 (= colour one), ...
        assertEquals(Color.parseColor(picked.colorTwo), overlay.border.colors[0]);
        assertEquals(Color.parseColor(picked.colorOne), overlay.border.colors[1]);

        // Turning the switch off must stop the service with the action test.action.stop, and
        // destroying it detaches the view.
        overlaySwitch.performClick();
        assertEquals("test.action.stop", shadowOf(app).getNextStoppedService().getAction());
        controller.destroy();
        assertFalse(overlay.isAttachedToWindow());
    }

    @Test
    public void presetTapDownloadsItsVideoAndSetsPresetsWallpaper() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.SET_WALLPAPER_COMPONENT");
        MainActivity main = openMain();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        WallpaperItem preset = main.presetWallpapers.get(0);
        // The file name is the last segment of the preset's video URL; the file is deleted so the
        // download must write it again.
        File video = new File(AppConstants.DOWNLOAD_DIR, preset.videoUrl.substring(preset.videoUrl.lastIndexOf('/') + 1));
        video.delete();
        tap(main, R.id.rvPresetWallpaper, 0);

        // The overlay with the "line" border, then the download and the live-wallpaper picker
        runStartedService(MyWallpaperWindowMService.class);
        // Tapping a preset stores the "line" shape in EDGE_PREFS.
        assertEquals("line", main.getSharedPreferences("EDGE_PREFS", Context.MODE_PRIVATE).getString("shape", null));
        // peek leaves the intent in place so that the next line can take it.
        waitFor("the download", () -> shadowOf(main).peekNextStartedActivityForResult() != null);
        IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        ComponentName presets = new ComponentName(main, PresetsService.class);
        assertEquals(presets, picker.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals(video.getPath(), prefs.getString("SELECTED_VIDEO_WALLPAPER_PATH", null));
        assertArrayEquals(Files.readAllBytes(server.root.resolve("video/" + video.getName())), Files.readAllBytes(video.toPath()));

        // The user sets it in the picker
        WallpaperManager.getInstance(main).setWallpaperComponent(presets);
        // RESULT_OK after the wallpaper is set must record the preset's video URL and keep the
        // overlay switch on.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, null);
        assertEquals(preset.videoUrl, prefs.getString("SELECTED_VIDEO_FROM_PRESET_URL", null));
        assertTrue(((Switch) main.findViewById(R.id.swEnableOverlayApp)).isChecked());

        // Its engine plays that file in a loop
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        PresetsService wallpaper = Robolectric.buildService(PresetsService.class).create().get();
        MagicalBorderService.VideoEngine engine = (MagicalBorderService.VideoEngine) wallpaper.onCreateEngine();
        // The engine is given its own holder as the created surface.
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        engine.onVisibilityChanged(true);
        assertEquals(DataSource.toDataSource(video.getPath()), shadowOf(engine.player).getDataSource());
        assertTrue(engine.player.isPlaying() && engine.player.isLooping());

        // A tap on the selected preset (type 2) turns it off
        shadowOf(Looper.getMainLooper()).idle();
        // Taps the row of the preset applied above; that tap must stop the overlay service and
        // clear the preset's selection in the adapter.
        tap(main, R.id.rvPresetWallpaper, main.presetWallpapers.indexOf(preset));
        assertEquals("test.action.stop", shadowOf(app).getNextStoppedService().getAction());
        assertFalse(main.presetWallpaperAdapter.helper.isSelected(preset.videoUrl));
    }

    /**
     * Requires the overlay settings screen with the given request code, then answers it with
     * RESULT_CANCELED.
     */
    private static void refuseOverlay(MainActivity main, int requestCode) {
        IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.getAction());
        assertEquals(requestCode, settings.requestCode);
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void refusedOverlayPermissionStartsNothing() throws Exception {
        MainActivity main = openMain();
        Switch overlaySwitch = main.findViewById(R.id.swEnableOverlayApp);
        overlaySwitch.performClick();
        // 5469 is the request code from the switch and 6469 the one from a preset tap; after both
        // refusals no service and no picker may have started.
        refuseOverlay(main, 5469);
        assertFalse(overlaySwitch.isChecked());
        tap(main, R.id.rvPresetWallpaper, 0);
        refuseOverlay(main, 6469);
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }
}
