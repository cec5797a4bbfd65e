package edge.lighting.core.listeners;

import android.view.View;

import com.dorridex.edgelighting.activity.MainActivity;

import edge.lighting.core.utils.AppConstants;

/**
 * A border-type option: applied at once, or through the confirm dialog when the magical-border or
 * presets wallpaper is live.
 */
public abstract class BorderTypeListener implements View.OnClickListener {
    public MainActivity activity;
    public String type;

    protected BorderTypeListener(MainActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // Each check sets activeFeatureName when it is true; the dialog names it.
        if (activity.isMagicalBorderWallpaperActive() || activity.isPresetsWallpaperActive()) {
            activity.currentAction = AppConstants.FEATURE_BORDER_TYPE;
            activity.confirmFeatureSwitch(AppConstants.FEATURE_BORDER_TYPE, type);
        } else {
            activity.selectedBorderType = type;
            activity.applyBorderType();
        }
    }
}
