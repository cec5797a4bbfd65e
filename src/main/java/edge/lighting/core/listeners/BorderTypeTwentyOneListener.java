/*
 * Fixes the type string for option TwentyOne; BorderTypeListener.onClick applies it directly or
 * routes it through confirmFeatureSwitch.
 */
package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Border type option TwentyOne: "BORDER_TYPE_OPTION_TWENTYONE". */
public class BorderTypeTwentyOneListener extends BorderTypeListener {
    public BorderTypeTwentyOneListener(MainActivity activity) {
        super(activity, "BORDER_TYPE_OPTION_TWENTYONE");
    }
}
