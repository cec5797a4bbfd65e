/*
 * Supplies the type string for option Seven; the inherited click handler applies it or asks
 * confirmFeatureSwitch first.
 */
package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Border type option Seven: "BORDER_TYPE_OPTION_SEVEN". */
public class BorderTypeSevenListener extends BorderTypeListener {
    public BorderTypeSevenListener(MainActivity activity) {
        super(activity, "BORDER_TYPE_OPTION_SEVEN");
    }
}
