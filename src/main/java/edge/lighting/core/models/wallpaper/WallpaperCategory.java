package edge.lighting.core.models.wallpaper;

/** A background category: its three rails as JSON-array strings. */
public class WallpaperCategory {
    public String name;
    public int catType;
    public String rail1Content;
    public String rail2Wallpapers;
    public String rail3Wallpapers;
}
