/*
 * Fixes the type string for option Eleven; BorderTypeListener.onClick applies it directly or
 * routes it through confirmFeatureSwitch.
 */
package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Border type option Eleven: "BORDER_TYPE_OPTION_ELEVEN". */
public class BorderTypeElevenListener extends BorderTypeListener {
    public BorderTypeElevenListener(MainActivity activity) {
        super(activity, "BORDER_TYPE_OPTION_ELEVEN");
    }
}
