/*
 * Supplies option Five's type string; the inherited click handler applies it or asks
 * confirmFeatureSwitch first.
 */
package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Border type option Five: "BORDER_TYPE_OPTION_FIVE". */
public class BorderTypeFiveListener extends BorderTypeListener {
    public BorderTypeFiveListener(MainActivity activity) {
        super(activity, "BORDER_TYPE_OPTION_FIVE");
    }
}
