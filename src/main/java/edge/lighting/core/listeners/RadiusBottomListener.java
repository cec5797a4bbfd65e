package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Bottom corner radius bar (radiusBottomSeekBar): "bottom". */
public class RadiusBottomListener extends BorderSeekBarListener {
    public RadiusBottomListener(MainActivity activity) {
        super(activity, "bottom");
    }
}
