package edge.lighting.core.utils;

import android.os.Environment;

/**
 * Shared constants. Names that do the same job hold the same value. The dispatch values can
 * appear in the confirm dialog ("... and enable " + currentAction), so they are readable words.
 */
public class AppConstants {

    // Where downloaded rail images and videos are kept (the download tasks create it).
    public static final String DOWNLOAD_DIR = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/EdgeLighting";

    // Selection dispatch: the option, feature (confirmFeatureSwitch) and action (handleSelection) names of one choice share a value.
    public static final String ACTION_BORDER_COLOR = "Border Color";
    public static final String OPTION_PRESET = ACTION_BORDER_COLOR;
    public static final String FEATURE_COLORS = ACTION_BORDER_COLOR;

    public static final String ACTION_RAIL_WALLPAPER = "Background Image";
    public static final String OPTION_IMAGE_URL = ACTION_RAIL_WALLPAPER;
    public static final String FEATURE_BACKGROUND_IMAGE = ACTION_RAIL_WALLPAPER;

    public static final String FEATURE_BORDER_TYPE = "Border Type";
    public static final String OPTION_DEFAULT = FEATURE_BORDER_TYPE;

    public static final String ACTION_GALLERY = "Gallery Image";

    // currentAction values checked by confirmFeatureChange and the download task.
    public static final String FEATURE_PRESET = "Preset";
    public static final String FEATURE_RAIL = "Wallpaper";
    public static final String TYPE_WALLPAPER = FEATURE_RAIL;
    public static final String FEATURE_BORDER = "Edge Border";
    public static final String TYPE_OPTION = "Option";

    // Display names of the live features (activeFeatureName).
    public static final String EDGE_LIGHT_FEATURE = "Edge Lighting";
    public static final String MAGICAL_BORDER_FEATURE = "Magical Border";
    public static final String PRESETS_FEATURE = "Presets";

    // Border-colour grids; the names of the feed's colour sections.
    public static final String COLOR_TYPE_TWO = "2-Colors";
    public static final String COLOR_TYPE_THREE = "3-Colors";
    public static final String COLOR_TYPE_FOUR = "4-Colors";

    // Rating prompt status, stored under "action_app_open_status".
    public static final String RATING_DONT_SHOW = "dont_show";
    public static final String RATING_SHOW = "show";

    // Default-preferences key of the remote-config value "testadrewvid".
    public static final String savedNameKey = "testadrewvid";
    // Name logged with a rail-image download.
    public static final String savedFileName = "border_image";
}
