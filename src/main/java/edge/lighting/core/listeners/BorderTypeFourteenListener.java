/*
 * Supplies option Fourteen's type string; the inherited click handler stores it in
 * selectedBorderType or passes it for confirmation.
 */
package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Border type option Fourteen: "BORDER_TYPE_OPTION_FOURTEEN". */
public class BorderTypeFourteenListener extends BorderTypeListener {
    public BorderTypeFourteenListener(MainActivity activity) {
        super(activity, "BORDER_TYPE_OPTION_FOURTEEN");
    }
}
