package edge.lighting.core.models.preset;

/** A preset: its video and its three border colours. */
public class WallpaperItem {
    public String imageId;
    public String imageUrl;
    public String videoUrl;
    public String edgeColor1;
    public String edgeColor2;
    public String edgeColor3;
}
