package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Storage permission for an image already downloaded: once granted, the image is applied. */
public class ApplyImageOnPermission implements g.a.g.a_2 {
    public MainActivity activity;

    public ApplyImageOnPermission(MainActivity activity) {
        this.activity = activity;
    }

    // Denied: nothing is applied.
    @Override
    public void a(String permission) {
    }

    @Override
    public void b() {
        activity.applyImageFromPath(activity.selectedImagePath);
    }
}
