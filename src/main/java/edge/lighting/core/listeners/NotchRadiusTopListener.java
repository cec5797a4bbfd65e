package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Notch top radius bar (notchTopRadiusSeekBar, id sbNotchRadiusTop): "notchradiustop". */
public class NotchRadiusTopListener extends BorderSeekBarListener {
    public NotchRadiusTopListener(MainActivity activity) {
        super(activity, "notchradiustop");
    }
}
