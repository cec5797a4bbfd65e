package edge.lighting.core.listeners;

import android.widget.CompoundButton;

import com.dorridex.edgelighting.activity.MainActivity;

/**
 * Overlay switch (defaultSwitch): on asks for the overlay permission and starts the overlay
 * service; off stops it.
 */
public class OverlaySwitchListener implements CompoundButton.OnCheckedChangeListener {
    public MainActivity activity;

    public OverlaySwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.checkOverlayPermission();
        } else {
            activity.stopOverlayService();
        }
    }
}
