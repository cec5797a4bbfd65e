/*
 * Binds key notchheight; BorderSeekBarListener stores each raw progress value there and refreshes
 * the preview through BorderPreview.
 */
package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Notch height bar (notchHeightSeekBar): "notchheight". */
public class NotchHeightListener extends BorderSeekBarListener {
    public NotchHeightListener(MainActivity activity) {
        super(activity, "notchheight");
    }
}
