package edge.lighting.core.models;

/** One border-colour set of the feed's "2-/3-/4-Colors" sections. */
public class ColorItem {
    public String imageId;
    public String url;
    public String colorOne;
    public String colorTwo;
    public String colorThree;
    public String colorFour;
}
