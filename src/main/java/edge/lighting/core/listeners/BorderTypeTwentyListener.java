/*
 * Supplies option Twenty's type string; the inherited click handler stores it in
 * selectedBorderType or passes it for confirmation.
 */
package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Border type option Twenty: "BORDER_TYPE_OPTION_TWENTY". */
public class BorderTypeTwentyListener extends BorderTypeListener {
    public BorderTypeTwentyListener(MainActivity activity) {
        super(activity, "BORDER_TYPE_OPTION_TWENTY");
    }
}
