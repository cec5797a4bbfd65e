package edge.lighting.core.models.preset;

/** A preset category: its presets as a JSON-array string. */
public class PresetCategory {
    public String name;
    public String wallpapers;
}
