package edge.lighting.core.listeners;

import android.widget.CompoundButton;

import com.dorridex.edgelighting.activity.MainActivity;

/**
 * Edge-light wallpaper switch (enableWallpaperSwitch): on writes the finish_ settings and opens
 * the live-wallpaper picker; off clears the live wallpaper.
 */
public class WallpaperSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public MainActivity activity;

    public WallpaperSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            MainActivity.startLiveWallpaper(activity);
        } else {
            activity.clearLiveWallpaper();
        }
    }
}
