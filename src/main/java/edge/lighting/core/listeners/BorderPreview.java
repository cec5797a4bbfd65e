package edge.lighting.core.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dorridex.edgelighting.activity.MainActivity;
import com.dorridex.edgelighting.utils.EdgeLightView;

import edge.lighting.core.utils.PreferenceHelper;

/**
 * The one store-and-refresh step of the border and notch controls: the preview gets every stored
 * border value, as onCreate gives them, and a running overlay is told ("Border").
 */
final class BorderPreview {

    private BorderPreview() {
    }

    static void store(MainActivity activity, String key, int value) {
        PreferenceHelper.putInt(key, value, activity);
        refresh(activity);
    }

    static void refresh(MainActivity activity) {
        EdgeLightView view = activity.edgeLightView;
        view.setSpeed(PreferenceHelper.getInt("speed", activity));
        view.border.setSize(PreferenceHelper.getInt("size", activity));
        view.border.setRadius(PreferenceHelper.getInt("top", activity), PreferenceHelper.getInt("bottom", activity));
        SharedPreferences flags = activity.getSharedPreferences("EDGE_PREFS", Context.MODE_PRIVATE);
        // Same argument order as onCreate: enabled, notchtop, notchbottom, notchheight,
        // notchradiustop, notchradiusbottom.
        view.setNotch(flags.getBoolean("checknotch", false),
                PreferenceHelper.getInt("notchtop", activity),
                PreferenceHelper.getInt("notchbottom", activity),
                PreferenceHelper.getInt("notchheight", activity),
                PreferenceHelper.getInt("notchradiustop", activity),
                PreferenceHelper.getInt("notchradiusbottom", activity));
        if (flags.getBoolean("ChangeWindowManager", false)) {
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "Border");
            activity.sendBroadcast(intent);
        }
    }
}
