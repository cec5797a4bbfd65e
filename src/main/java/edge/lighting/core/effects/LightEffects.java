package edge.lighting.core.effects;

import android.content.Context;

/**
 * Feeds the live wallpaper's LightRenderer from the finish_ settings, one step per frame. The
 * settings are re-read every frame (SharedPreferences keeps them in memory; bitmaps are decoded
 * only when the shape or the image link changes), so a new save shows without a restart.
 */
public class LightEffects {
    public static final String PREFIX = "finish_";

    public final LightRenderer renderer;
    public final Context context;
    public final int width, height;

    public LightEffects(LightRenderer renderer, Context context, int width, int height) {
        this.renderer = renderer;
        this.context = context;
        this.width = width;
        this.height = height;
    }

    /** Uses the screen size given here until the surface reports its own. */
    public void prepareFrame() {
        if (renderer.width <= 0 || renderer.height <= 0) {
            renderer.setSize(width, height);
        }
    }

    /** Speed, size, corner radii, notch and shape. */
    public void updateBounds() {
        renderer.loadBorder(context, PREFIX);
    }

    /** Border colours and the background (colour or image). */
    public void updateColors() {
        renderer.loadColors(context, PREFIX);
        renderer.loadBackground(context, PREFIX);
    }

    public void updateShader() {
        renderer.updateShader();
    }

    public void advanceAnimation() {
        renderer.step();
    }
}
