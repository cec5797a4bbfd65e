/*
 * Fixes the type string for option Thirteen; BorderTypeListener.onClick applies it directly or
 * routes it through confirmFeatureSwitch.
 */
package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Border type option Thirteen: "BORDER_TYPE_OPTION_THIRTEEN". */
public class BorderTypeThirteenListener extends BorderTypeListener {
    public BorderTypeThirteenListener(MainActivity activity) {
        super(activity, "BORDER_TYPE_OPTION_THIRTEEN");
    }
}
