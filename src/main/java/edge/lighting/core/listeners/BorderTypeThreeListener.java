/*
 * Supplies the type string for option Three; the inherited click handler applies it or asks
 * confirmFeatureSwitch first.
 */
package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Border type option Three: "BORDER_TYPE_OPTION_THREE". */
public class BorderTypeThreeListener extends BorderTypeListener {
    public BorderTypeThreeListener(MainActivity activity) {
        super(activity, "BORDER_TYPE_OPTION_THREE");
    }
}
