/*
 * Fixes the type string for option Eight; BorderTypeListener.onClick applies it directly or routes
 * it through confirmFeatureSwitch.
 */
package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Border type option Eight: "BORDER_TYPE_OPTION_EIGHT". */
public class BorderTypeEightListener extends BorderTypeListener {
    public BorderTypeEightListener(MainActivity activity) {
        super(activity, "BORDER_TYPE_OPTION_EIGHT");
    }
}
