/*
 * Checks the edge-light live wallpaper from start to end: the main switch saves a snapshot of the
 * settings under finish_ keys and opens the system picker for MyWallpaperService, the service's
 * engine draws that snapshot, and MainActivity stops and restarts the engine. With no window in
 * the tests, BitmapHolder acts as the engine's surface holder, drawing into a bitmap and counting
 * the frames posted. engine() puts the holder into the framework's private field and then calls
 * the lifecycle callbacks in the order the system uses. Time moves only as the test idles the main
 * looper, so frame counts depend on the milliseconds passed to idle.
 */
package com.dorridex.edgelighting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import com.android.internal.view.BaseSurfaceHolder;
import com.dorridex.edgelighting.activity.MainActivity;
import com.dorridex.edgelighting.service.wallpaper.MyWallpaperService;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import stubs.catalogue.CatalogueServer;

/** The switch sets the edge-light live wallpaper; its engine draws the stored border. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWallpaperTest {
    /**
     * The 20 setting names that must each exist with the finish_ prefix once the switch is turned
     * on.
     */
    private static final String[] FINISH_KEYS = {"speed", "size", "top", "bottom", "checknotch", "notchtop",
            "notchbottom", "notchheight", "notchradiustop", "notchradiusbottom", "shape", "color1", "color2",
            "color3", "color4", "color5", "color6", "background", "backgroundcolor", "backgroundlink"};

    /** The engine's surface: its canvas draws into a Bitmap. */
    static class BitmapHolder extends BaseSurfaceHolder {
        /**
         * 200 by 400 matches the size passed to onSurfaceChanged, so the pixel checks use the
         * engine's coordinates.
         */
        final Bitmap bitmap = Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888);
        /**
         * Counts calls to unlockCanvasAndPost, one for each frame drawn.
         */
        int posts;
        @Override public void onUpdateSurface() {}
        @Override public void onRelayoutContainer() {}
        @Override public boolean onAllowLockCanvas() { return true; }
        @Override public boolean isCreating() { return false; }
        @Override public void setKeepScreenOn(boolean screenOn) {}
        /**
         * Each lock returns a new Canvas over the same bitmap, so every frame draws over the last
         * one.
         */
        @Override public Canvas lockCanvas() { return new Canvas(bitmap); }
        @Override public void unlockCanvasAndPost(Canvas canvas) { posts++; }
    }

    private CatalogueServer server;
    /**
     * Read from the application, so the test sees the same EDGE_PREFS file that the activity and
     * the engine use.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("EDGE_PREFS", Context.MODE_PRIVATE);
    private final ComponentName edgeLight = new ComponentName(RuntimeEnvironment.getApplication(), MyWallpaperService.class);

    @Before
    public void start() throws Exception {
        server = CatalogueServer.start();
        // the test plays the system's wallpaper picker, which may set the live wallpaper
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** An engine as the system makes it, drawing on a holder of the test's own (no window here). */
    private static MyWallpaperService.WallpaperEngine engine(BitmapHolder holder) throws Exception {
        MyWallpaperService service = Robolectric.buildService(MyWallpaperService.class).create().get();
        WallpaperService.Engine engine = service.onCreateEngine();
        // The engine asks the framework for its holder, so setting mSurfaceHolder by reflection
        // makes it draw on the test's holder; this must happen before onCreate.
        Field field = WallpaperService.Engine.class.getDeclaredField("mSurfaceHolder");
        field.setAccessible(true);
        field.set(engine, holder);
        // The order is create, surface created, surface changed to 200 by 400, then visible, as
        // the system does.
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 200, 400);
        engine.onVisibilityChanged(true);
        return (MyWallpaperService.WallpaperEngine) engine;
    }

    private static void idle(long millis) {
        // Runs every main-looper task that falls due within the given time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void switchOnSavesTheFinishKeysAndPicksTheEdgeLightWallpaper() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The size bar is set before the click, so finish_size 33 shows that the snapshot reads
        // the bar's current value.
        activity.sizeBar.setProgress(33);

        activity.enableWallpaperSwitch.performClick();

        for (String key : FINISH_KEYS) {
            assertTrue("finish_" + key, prefs.contains("finish_" + key));
        }
        assertEquals(33, prefs.getInt("finish_size", 0));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.intent.getAction());
        assertEquals(edgeLight, picker.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // The picker is started for result with request code 2002, and the result comes back under
        // that code.
        assertEquals(2002, picker.requestCode);

        // the user sets it in the picker
        WallpaperManager.getInstance(activity).setWallpaperComponent(edgeLight);
        // Once the wallpaper is set, RESULT_OK must leave both the live-wallpaper and edge-light
        // switches checked.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, null);
        assertTrue(activity.liveWallpaperSwitch.isChecked());
        assertTrue(activity.edgeLightSwitch.isChecked());
    }

    @Test
    public void engineDrawsTheBorderInTheStoredColour() throws Exception {
        SharedPreferences.Editor editor = prefs.edit();
        // All six colours are equal, so any point on the border has that colour wherever the
        // gradient is.
        for (int i = 1; i <= 6; i++) {
            editor.putString("finish_color" + i, "#00E5FF");
        }
        // Background 0 with a black background colour, so the centre of the frame must be black.
        editor.putInt("finish_size", 20).putInt("finish_background", 0)
                .putString("finish_backgroundcolor", "#000000").commit();
        BitmapHolder holder = new BitmapHolder();
        engine(holder);
        idle(200);

        // 200 ms of looper time must give at least 5 frames.
        assertTrue("frames=" + holder.posts, holder.posts >= 5);
        // (100, 10) lies in the top stroke and (10, 200) in the left stroke, both inside the
        // 20-pixel size; (100, 200) is the centre.
        assertEquals(0xFF00E5FF, holder.bitmap.getPixel(100, 10));
        assertEquals(0xFF00E5FF, holder.bitmap.getPixel(10, 200));
        assertEquals(0xFF000000, holder.bitmap.getPixel(100, 200));
        // Saves the last frame as a PNG under target, relative to the working directory, for
        // viewing.
        File out = new File("target/wallpaper_frame.png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            holder.bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    @Test
    public void theAppPausesTheWallpaperWhileShownAndRunsItWhenLeft() throws Exception {
        BitmapHolder holder = new BitmapHolder();
        MyWallpaperService.WallpaperEngine engine = engine(holder);
        // Set before the activity starts, because onResume sends stop only while the edge-light
        // wallpaper is the live one.
        WallpaperManager.getInstance(RuntimeEnvironment.getApplication()).setWallpaperComponent(edgeLight);

        // onResume sends "stop" while the edge-light wallpaper is the live one
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(100);
        assertFalse(engine.running);
        // The count is kept so the next check can show that no frame is posted in 300 ms while
        // stopped.
        int frames = holder.posts;
        idle(300);
        assertEquals(frames, holder.posts);

        // onStop sends "run"
        controller.pause().stop();
        idle(300);
        assertTrue(engine.running);
        assertTrue(holder.posts > frames);
    }
}
