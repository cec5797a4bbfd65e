/*
 * Supplies option Two's type string; the inherited click handler applies it or asks
 * confirmFeatureSwitch first.
 */
package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Border type option Two: "BORDER_TYPE_OPTION_TWO". */
public class BorderTypeTwoListener extends BorderTypeListener {
    public BorderTypeTwoListener(MainActivity activity) {
        super(activity, "BORDER_TYPE_OPTION_TWO");
    }
}
