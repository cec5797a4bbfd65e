/*
 * Supplies the type string for option TwentyFive; the inherited click handler stores it in
 * selectedBorderType or passes it for confirmation.
 */
package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Border type option TwentyFive: "BORDER_TYPE_OPTION_TWENTYFIVE". */
public class BorderTypeTwentyFiveListener extends BorderTypeListener {
    public BorderTypeTwentyFiveListener(MainActivity activity) {
        super(activity, "BORDER_TYPE_OPTION_TWENTYFIVE");
    }
}
