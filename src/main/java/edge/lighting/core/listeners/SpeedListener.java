package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Speed bar (speedBar): "speed". */
public class SpeedListener extends BorderSeekBarListener {
    public SpeedListener(MainActivity activity) {
        super(activity, "speed");
    }

    // The bar shows twice the stored speed.
    @Override
    protected int value(int progress) {
        return progress / 2;
    }
}
