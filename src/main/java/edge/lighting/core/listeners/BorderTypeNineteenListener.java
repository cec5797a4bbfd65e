/*
 * Supplies option Nineteen's type string; the inherited click handler stores it in
 * selectedBorderType or passes it for confirmation.
 */
package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Border type option Nineteen: "BORDER_TYPE_OPTION_NINETEEN". */
public class BorderTypeNineteenListener extends BorderTypeListener {
    public BorderTypeNineteenListener(MainActivity activity) {
        super(activity, "BORDER_TYPE_OPTION_NINETEEN");
    }
}
