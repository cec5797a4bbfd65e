/*
 * Binds key notchbottom, the third setNotch argument in BorderPreview.refresh; each progress
 * change is stored and redrawn.
 */
package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Notch bottom width bar (notchBottomSeekBar): "notchbottom". */
public class NotchWidthBottomListener extends BorderSeekBarListener {
    public NotchWidthBottomListener(MainActivity activity) {
        super(activity, "notchbottom");
    }
}
