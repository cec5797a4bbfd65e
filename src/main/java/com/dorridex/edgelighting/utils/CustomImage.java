package com.dorridex.edgelighting.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The preview's background: a colour (type 0) or an image file (type 2), as in "background". */
public class CustomImage extends ImageView {

    public CustomImage(Context context) {
        this(context, null);
    }

    public CustomImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * Type 2 shows the image file at link, centre-cropped; any other type, or an image that
     * cannot be read, fills with the colour string (e.g. "#aa242a38"; black if absent or bad).
     */
    public void applyBackground(int type, String color, String link) {
        if (type == 2 && link != null && !link.isEmpty()) {
            Bitmap image = BitmapFactory.decodeFile(link);
            if (image != null) {
                setImageBitmap(image);
                return;
            }
        }
        int fill = Color.BLACK;
        try {
            if (color != null) {
                fill = Color.parseColor(color);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        setImageDrawable(new ColorDrawable(fill));
    }
}
