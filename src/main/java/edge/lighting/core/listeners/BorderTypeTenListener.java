/*
 * Supplies option Ten's type string; the inherited click handler applies it or asks
 * confirmFeatureSwitch first.
 */
package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Border type option Ten: "BORDER_TYPE_OPTION_TEN". */
public class BorderTypeTenListener extends BorderTypeListener {
    public BorderTypeTenListener(MainActivity activity) {
        super(activity, "BORDER_TYPE_OPTION_TEN");
    }
}
