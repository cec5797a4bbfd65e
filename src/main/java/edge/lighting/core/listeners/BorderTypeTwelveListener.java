/*
 * Fixes the type string for option Twelve; BorderTypeListener.onClick applies it directly or
 * routes it through confirmFeatureSwitch.
 */
package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Border type option Twelve: "BORDER_TYPE_OPTION_TWELVE". */
public class BorderTypeTwelveListener extends BorderTypeListener {
    public BorderTypeTwelveListener(MainActivity activity) {
        super(activity, "BORDER_TYPE_OPTION_TWELVE");
    }
}
