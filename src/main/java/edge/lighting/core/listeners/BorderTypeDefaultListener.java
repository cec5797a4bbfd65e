package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Border type option Default (plain line): "line". */
public class BorderTypeDefaultListener extends BorderTypeListener {
    public BorderTypeDefaultListener(MainActivity activity) {
        super(activity, "line");
    }
}
