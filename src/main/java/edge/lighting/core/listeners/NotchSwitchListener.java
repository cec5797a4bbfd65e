/*
 * Notch on/off handler: the checked state is persisted, then the whole border and notch preview is
 * rebuilt from preferences, notifying a running overlay.
 */
package edge.lighting.core.listeners;

import android.widget.CompoundButton;

import com.dorridex.edgelighting.activity.MainActivity;

import edge.lighting.core.utils.PreferenceHelper;

/** Notch switch (notchSwitch): stores "checknotch" and refreshes the preview's notch. */
public class NotchSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public MainActivity activity;

    public NotchSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Written before refresh, which takes no flag argument and rereads every notch value
        // itself.
        PreferenceHelper.putBoolean("checknotch", isChecked, activity);
        BorderPreview.refresh(activity);
    }
}
