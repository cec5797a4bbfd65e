/*
 * Binds key notchradiusbottom; the inherited value() returns progress unchanged, so the bar
 * position is stored unscaled, then redrawn.
 */
package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Notch bottom radius bar (notchBottomRadiusSeekBar): "notchradiusbottom". */
public class NotchRadiusBottomListener extends BorderSeekBarListener {
    public NotchRadiusBottomListener(MainActivity activity) {
        super(activity, "notchradiusbottom");
    }
}
