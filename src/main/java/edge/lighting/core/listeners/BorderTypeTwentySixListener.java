/*
 * Fixes the type string for option TwentySix; BorderTypeListener.onClick applies it directly or
 * routes it through confirmFeatureSwitch.
 */
package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Border type option TwentySix: "BORDER_TYPE_OPTION_TWENTYSIX". */
public class BorderTypeTwentySixListener extends BorderTypeListener {
    public BorderTypeTwentySixListener(MainActivity activity) {
        super(activity, "BORDER_TYPE_OPTION_TWENTYSIX");
    }
}
