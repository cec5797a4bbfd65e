package edge.lighting.core.listeners;

import com.dorridex.edgelighting.activity.MainActivity;

/** Storage permission for an image not yet downloaded: once granted, the download starts. */
public class DownloadOnPermission implements g.a.g.a_2 {
    public MainActivity activity;

    public DownloadOnPermission(MainActivity activity) {
        this.activity = activity;
    }

    // Denied: nothing is downloaded.
    @Override
    public void a(String permission) {
    }

    @Override
    public void b() {
        activity.new ImageDownloadTask().execute();
    }
}
