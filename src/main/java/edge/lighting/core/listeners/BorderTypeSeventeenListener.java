/*
 * Fixes the type string for option Seventeen; BorderTypeListener.onClick applies it directly or
 * routes it through confirmFeatureSwitch.
 */
package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Border type option Seventeen: "BORDER_TYPE_OPTION_SEVENTEEN". */
public class BorderTypeSeventeenListener extends BorderTypeListener {
    public BorderTypeSeventeenListener(MainActivity activity) {
        super(activity, "BORDER_TYPE_OPTION_SEVENTEEN");
    }
}
