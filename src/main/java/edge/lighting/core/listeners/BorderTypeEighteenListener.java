/*
 * Supplies option Eighteen's type string; the inherited click handler stores it in
 * selectedBorderType or passes it for confirmation.
 */
package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Border type option Eighteen: "BORDER_TYPE_OPTION_EIGHTEEN". */
public class BorderTypeEighteenListener extends BorderTypeListener {
    public BorderTypeEighteenListener(MainActivity activity) {
        super(activity, "BORDER_TYPE_OPTION_EIGHTEEN");
    }
}
