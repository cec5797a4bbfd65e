package com.dorridex.edgelighting.utils;

import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Video live wallpaper: plays the file stored at SELECTED_VIDEO_WALLPAPER_PATH (default
 * SharedPreferences) on the wallpaper surface in a loop. PresetsService is the same wallpaper
 * under a second name.
 */
public class MagicalBorderService extends WallpaperService {
    public static final String KEY_VIDEO_PATH = "SELECTED_VIDEO_WALLPAPER_PATH";

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    public class VideoEngine extends Engine {
        public MediaPlayer player;
        public boolean prepared;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            player = new MediaPlayer();
            player.setSurface(holder.getSurface());
            player.setLooping(true);
            // A wallpaper stays silent
            player.setVolume(0f, 0f);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (player == null) {
                return;
            }
            try {
                if (visible) {
                    // The file is read when first shown, so a path stored just before counts
                    if (!prepared) {
                        player.setDataSource(PreferenceManager.getDefaultSharedPreferences(MagicalBorderService.this)
                                .getString(KEY_VIDEO_PATH, ""));
                        player.prepare();
                        prepared = true;
                    }
                    player.start();
                } else if (prepared && player.isPlaying()) {
                    player.pause();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            if (player != null) {
                player.release();
                player = null;
                prepared = false;
            }
            super.onSurfaceDestroyed(holder);
        }
    }
}
