package edge.lighting.core.listeners;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.dorridex.edgelighting.activity.MainActivity;

import edge.lighting.core.utils.PreferenceHelper;

/**
 * Crop view "done": the cropped part of the picked image goes to a cache file and becomes the
 * background image; the crop view gives way to the controls again.
 */
public class CropApplyClickListener implements View.OnClickListener {
    public MainActivity activity;
    public Uri imageUri;

    public CropApplyClickListener(MainActivity activity, Uri imageUri) {
        this.activity = activity;
        this.imageUri = imageUri;
    }

    @Override
    public void onClick(View v) {
        Bitmap cropped = activity.cropImageView.getCroppedImage();
        // Applied as applyImageFromPath does (mode 2 from a cache copy), but without turning the
        // background switch on: its listener looks for a rail image and would put the colour back.
        String path = activity.saveBitmapToCache(cropped, activity);
        PreferenceHelper.putInt("background", 2, activity);
        PreferenceHelper.putString(activity, "backgroundlink", path);
        activity.background = 2;
        activity.backgroundLink = path;
        activity.customImage.applyBackground(2, activity.backgroundColor, path);
        activity.cropLayout.setVisibility(View.GONE);
        activity.controlLayout.setVisibility(View.VISIBLE);
    }
}
