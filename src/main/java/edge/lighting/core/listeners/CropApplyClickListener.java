package edge.lighting.core.listeners;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.dorridex.edgelighting.activity.MainActivity;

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
        String path = activity.saveBitmapToCache(cropped, activity);
        activity.applyImageFromPath(path);
        activity.bottomBarLayout.setVisibility(View.GONE);
        activity.controlLayout.setVisibility(View.VISIBLE);
    }
}
