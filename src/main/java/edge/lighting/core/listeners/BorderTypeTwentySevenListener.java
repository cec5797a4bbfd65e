/*
 * Supplies the type string for option TwentySeven; the inherited click handler stores it in
 * selectedBorderType or passes it for confirmation.
 */
package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Border type option TwentySeven: "BORDER_TYPE_OPTION_TWENTYSEVEN". */
public class BorderTypeTwentySevenListener extends BorderTypeListener {
    public BorderTypeTwentySevenListener(MainActivity activity) {
        super(activity, "BORDER_TYPE_OPTION_TWENTYSEVEN");
    }
}
