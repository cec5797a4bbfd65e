/*
 * Fixes the type string for option TwentyFour; BorderTypeListener.onClick applies it at once or
 * routes it through confirmFeatureSwitch.
 */
package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Border type option TwentyFour: "BORDER_TYPE_OPTION_TWENTYFOUR". */
public class BorderTypeTwentyFourListener extends BorderTypeListener {
    public BorderTypeTwentyFourListener(MainActivity activity) {
        super(activity, "BORDER_TYPE_OPTION_TWENTYFOUR");
    }
}
