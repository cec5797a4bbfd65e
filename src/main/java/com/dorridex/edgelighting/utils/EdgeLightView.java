package com.dorridex.edgelighting.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import edge.lighting.core.effects.LightRenderer;

/**
 * The border preview (and the overlay's content): an animated glowing line along the view's
 * edges. All drawing and state live in border, the painter the live wallpaper shares; this view
 * sizes it, draws it and, while attached with a speed above 0, asks for the next frame.
 */
public class EdgeLightView extends View {
    // Frame interval of the animation
    private static final long FRAME_MS = 16;

    public final LightRenderer border;

    public EdgeLightView(Context context) {
        this(context, null);
    }

    public EdgeLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        border = new LightRenderer(context);
        border.onChange = this::invalidate;
    }

    public void setColors(int[] colors) {
        border.setColors(colors);
    }

    public void setSpeed(int speed) {
        border.setSpeed(speed);
    }

    public void setNotch(boolean enabled, int notchTop, int notchBottom, int notchHeight,
                         int notchRadiusTop, int notchRadiusBottom) {
        border.setNotch(enabled, notchTop, notchBottom, notchHeight, notchRadiusTop, notchRadiusBottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        border.setSize(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        border.draw(canvas);
        // Each drawn frame is one step; postInvalidateDelayed does nothing once detached
        if (border.speed > 0 && isAttachedToWindow()) {
            border.step();
            postInvalidateDelayed(FRAME_MS);
        }
    }
}
