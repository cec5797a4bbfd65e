package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Notch top width bar (notchTopSeekBar): "notchtop". */
public class NotchWidthTopListener extends BorderSeekBarListener {
    public NotchWidthTopListener(MainActivity activity) {
        super(activity, "notchtop");
    }
}
