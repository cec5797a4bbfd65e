/*
 * Fixes option One's type string; BorderTypeListener.onClick applies it or routes it through
 * confirmFeatureSwitch.
 */
package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Border type option One: "BORDER_TYPE_OPTION_ONE". */
public class BorderTypeOneListener extends BorderTypeListener {
    public BorderTypeOneListener(MainActivity activity) {
        super(activity, "BORDER_TYPE_OPTION_ONE");
    }
}
