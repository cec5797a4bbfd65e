package edge.lighting.core.models.wallpaper;

/** A rail image or a magical-border video item. */
public class ImageItem {
    public String imageId;
    public String imageUrl;
    public String videoUrl;
    public String smallImageUrl;
}
