/*
 * Supplies the type string for option TwentyThree; the inherited click handler stores it in
 * selectedBorderType or passes it for confirmation.
 */
package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Border type option TwentyThree: "BORDER_TYPE_OPTION_TWENTYTHREE". */
public class BorderTypeTwentyThreeListener extends BorderTypeListener {
    public BorderTypeTwentyThreeListener(MainActivity activity) {
        super(activity, "BORDER_TYPE_OPTION_TWENTYTHREE");
    }
}
