package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Top corner radius bar (radiusTopSeekBar): "top". */
public class RadiusTopListener extends BorderSeekBarListener {
    public RadiusTopListener(MainActivity activity) {
        super(activity, "top");
    }
}
