/*
 * Fixes option Four's type string; BorderTypeListener.onClick applies it or routes it through
 * confirmFeatureSwitch.
 */
package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Border type option Four: "BORDER_TYPE_OPTION_FOUR". */
public class BorderTypeFourListener extends BorderTypeListener {
    public BorderTypeFourListener(MainActivity activity) {
        super(activity, "BORDER_TYPE_OPTION_FOUR");
    }
}
