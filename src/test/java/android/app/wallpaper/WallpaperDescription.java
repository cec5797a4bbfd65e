package android.app.wallpaper;

/**
 * Host shim, not app code: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class in
 * its method signatures, and android-all 15 (SDK 35) lacks it, so WallpaperManager could not load.
 * The shadow only stores references to it; nothing here is called on SDK 35.
 */
public final class WallpaperDescription {
}
