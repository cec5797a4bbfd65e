/*
 * Fixes the type string for option TwentyTwo; BorderTypeListener.onClick applies it directly or
 * routes it through confirmFeatureSwitch.
 */
package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Border type option TwentyTwo: "BORDER_TYPE_OPTION_TWENTYTWO". */
public class BorderTypeTwentyTwoListener extends BorderTypeListener {
    public BorderTypeTwentyTwoListener(MainActivity activity) {
        super(activity, "BORDER_TYPE_OPTION_TWENTYTWO");
    }
}
