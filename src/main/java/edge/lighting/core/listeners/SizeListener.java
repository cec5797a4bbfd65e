/*
 * Ties the size bar to the "size" setting, keeping the base listener's value mapping.
 */
package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Size bar (sizeBar): "size". */
public class SizeListener extends BorderSeekBarListener {
    public SizeListener(MainActivity activity) {
        super(activity, "size");
    }
}
