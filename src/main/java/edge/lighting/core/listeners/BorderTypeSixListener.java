/*
 * Supplies option Six's type string; the inherited click handler applies it or asks
 * confirmFeatureSwitch first.
 */
package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Border type option Six: "BORDER_TYPE_OPTION_SIX". */
public class BorderTypeSixListener extends BorderTypeListener {
    public BorderTypeSixListener(MainActivity activity) {
        super(activity, "BORDER_TYPE_OPTION_SIX");
    }
}
