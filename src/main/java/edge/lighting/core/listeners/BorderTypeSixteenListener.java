/*
 * Fixes the type string for option Sixteen; BorderTypeListener.onClick applies it directly or
 * routes it through confirmFeatureSwitch.
 */
package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Border type option Sixteen: "BORDER_TYPE_OPTION_SIXTEEN". */
public class BorderTypeSixteenListener extends BorderTypeListener {
    public BorderTypeSixteenListener(MainActivity activity) {
        super(activity, "BORDER_TYPE_OPTION_SIXTEEN");
    }
}
