/*
 * Fixes option Nine's type string; BorderTypeListener.onClick applies it or routes it through
 * confirmFeatureSwitch.
 */
package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Border type option Nine: "BORDER_TYPE_OPTION_NINE". */
public class BorderTypeNineListener extends BorderTypeListener {
    public BorderTypeNineListener(MainActivity activity) {
        super(activity, "BORDER_TYPE_OPTION_NINE");
    }
}
