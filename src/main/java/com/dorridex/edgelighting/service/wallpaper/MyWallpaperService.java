/*
 * Runs an Android live wallpaper whose engine redraws edge-lighting effects in a handler loop
 * about every 30 ms. The engine constructor sizes the effect area from the display metrics minus
 * the system bars, starts the loop and registers a broadcast receiver. The receiver stops or
 * restarts the loop through the shared running flag and handler. A visibility change re-posts the
 * loop, a destroyed surface cancels it, and destroying the engine unregisters the receiver.
 */
package com.dorridex.edgelighting.service.wallpaper;

import android.app.WallpaperColors;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.dorridex.edgelighting.R;

import edge.lighting.core.effects.LightRenderer;
import edge.lighting.core.effects.LightEffects;

public class MyWallpaperService extends WallpaperService {
    public static String getServiceClassName() {
        return MyWallpaperService.class.getCanonicalName();
    }

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    public class WallpaperEngine extends Engine {
        public boolean active;
        public LightEffects effects;
        public LiveWallpaperReceiver receiver;
        public LightRenderer renderer;
        /**
         * Starts true so the first posted drawTask draws; drawTask reschedules itself only while
         * this is true, so clearing it ends the loop.
         */
        public boolean running = true;
        public int usableHeight = 0;
        public final Handler handler = new Handler();
        public int screenWidth = 0;
        // Draws one frame and schedules the next one about 30 ms later while running
        public final Runnable drawTask = new Runnable() {
            @Override
            public void run() {
                if (running) {
                    try {
                        SurfaceHolder holder = getSurfaceHolder();
                        Canvas canvas = holder.lockCanvas();
                        effects.prepareFrame();
                        effects.updateBounds();
                        effects.updateColors();
                        effects.updateShader();
                        effects.advanceAnimation();
                        renderer.draw(canvas);
                        holder.unlockCanvasAndPost(canvas);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // Removing pending callbacks before each post keeps at most one drawTask
                    // queued, so posts from the constructor, visibility changes and the receiver
                    // never stack into parallel loops; because exceptions are caught above, a
                    // failed frame still reschedules.
                    handler.removeCallbacks(drawTask);
                    handler.postDelayed(drawTask, 30L);
                }
            }
        };
        @Override
        public WallpaperColors onComputeColors() {
            // The colors reported to the system come from a bundled black background bitmap, not
            // from the drawn frames.
            return WallpaperColors.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bg_black));
        }

        public WallpaperEngine() {
            super();
            // Posting only queues drawTask on this thread's looper, so it runs after the
            // constructor has set renderer and effects.
            handler.removeCallbacks(drawTask);
            handler.post(drawTask);
            receiver = new LiveWallpaperReceiver();
            MyWallpaperService.this.registerReceiver(receiver, new IntentFilter("actionsetlivewallpaper"));
            Context context = getApplicationContext();
            renderer = new LightRenderer(context);
            // A missing platform dimension gives identifier 0 and counts as zero height. For
            // example, a 2400 px screen with a 126 px navigation bar and an 84 px status bar gives
            // 2400 - 126 - 84 - 10 = 2180 usable pixels.
            int navBarHeightResId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            int navigationBarHeight = navBarHeightResId > 0 ?
                    getResources().getDimensionPixelSize(navBarHeightResId) : 0;
            int statusBarHeightResId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = statusBarHeightResId > 0 ?
                    getResources().getDimensionPixelSize(statusBarHeightResId) : 0;
            screenWidth = MyWallpaperService.this.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
            // Screen height without the navigation bar, the status bar and a small margin
            usableHeight = MyWallpaperService.this.getApplicationContext()
                    .getResources()
                    .getDisplayMetrics().heightPixels - navigationBarHeight - statusBarHeight - 10;
            effects = new LightEffects(renderer,
                    MyWallpaperService.this.getApplicationContext(),
                    screenWidth, usableHeight);
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            MyWallpaperService.this.unregisterReceiver(receiver);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (renderer != null) {
                renderer.setSize(width, height);
            }
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Only the pending frame is cancelled; running is left as it is, so a later visibility
            // change or broadcast restarts the loop.
            handler.removeCallbacks(drawTask);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Re-posts whether the wallpaper became visible or hidden; drawTask checks only
            // running, so drawing continues while hidden.
            handler.removeCallbacks(drawTask);
            handler.post(drawTask);
        }

        public class LiveWallpaperReceiver extends BroadcastReceiver {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // A "stop" value in the extra halts the loop. Any other value, or none, marks
                    // the engine active and restarts drawing after 1 ms.
                    if (!intent.getAction().equals("actionsetlivewallpaper")) {
                        return;
                    }
                    if ("stop".equals(intent.getStringExtra("actionStoplivewallpaper"))) {
                        handler.removeCallbacks(drawTask);
                        running = false;
                        return;
                    }
                    active = true;
                    handler.removeCallbacks(drawTask);
                    handler.postDelayed(drawTask, 1L);
                    running = true;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
