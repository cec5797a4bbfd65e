package edge.lighting.core.effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.SweepGradient;

import java.util.Arrays;
import java.util.Objects;

import edge.lighting.core.utils.PreferenceHelper;

/**
 * The one border painter: an animated glowing line along the edges of a w x h area, coloured by a
 * sweep gradient that turns with each step, with rounded corners, an optional notch cut-out at
 * the top centre and an optional shape bitmap stamped along the line. EdgeLightView (its public
 * field border), the overlay window and the live wallpaper (through LightEffects) all draw with it.
 */
public class LightRenderer {
    // Defaults MainActivity.onCreate uses for stored values below 1
    public static final int[] DEFAULT_COLORS = {0xFFEB1111, 0xFF1A11EB, 0xFFEB11DA, 0xFF11D6EB,
            0xFFEB1111, 0xFF11EB37, 0xFFEB1111};
    // Stored colour keys in the order onCreate builds the gradient: 4, 1, 2, 3, 5, 6, 4
    private static final String[] COLOR_KEYS = {"color4", "color1", "color2", "color3", "color5",
            "color6", "color4"};

    public final Context context;
    public int width, height;
    public int[] colors = DEFAULT_COLORS;
    public int speed = 5;
    public float phase;
    public int strokeWidth = 22;
    public int radiusTop = 50, radiusBottom = 50;
    public boolean notchEnabled;
    public int notchTop, notchBottom, notchHeight, notchRadiusTop, notchRadiusBottom;
    public String shapeType = "line";
    public Bitmap shape;
    // -1 = no background (the view is see-through); 0 = colour; 2 = image, as in "background"
    public int backgroundMode = -1;
    public int backgroundColor = Color.BLACK;
    public String backgroundLink; // the file backgroundImage was decoded from
    public Bitmap backgroundImage;
    // Called after every change (EdgeLightView passes its invalidate)
    public Runnable onChange;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Path path = new Path();
    private final RectF oval = new RectF();
    private final Matrix matrix = new Matrix();
    private final float[] pos = new float[2], tan = new float[2];
    private SweepGradient shader;
    private boolean pathDirty = true, shaderDirty = true;

    public LightRenderer(Context context) {
        this.context = context;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setAlpha(110);
    }

    /** Size of the area the border runs around. */
    public void setSize(int w, int h) {
        if (w == width && h == height) {
            return;
        }
        width = w;
        height = h;
        changed(true);
    }

    /** Stroke width of the line. */
    public void setSize(int strokeWidth) {
        if (Math.max(0, strokeWidth) == this.strokeWidth) {
            return;
        }
        this.strokeWidth = Math.max(0, strokeWidth);
        changed(true);
    }

    public void setRadius(int top, int bottom) {
        if (Math.max(0, top) == radiusTop && Math.max(0, bottom) == radiusBottom) {
            return;
        }
        radiusTop = Math.max(0, top);
        radiusBottom = Math.max(0, bottom);
        changed(true);
    }

    /** A null bitmap ("line" or an unknown type) leaves the plain line. */
    public void setShape(String type, Bitmap shapeOrNull) {
        shapeType = type;
        shape = shapeOrNull;
        changed(false);
    }

    public void setColors(int[] colors) {
        if (colors == null || colors.length == 0) {
            colors = DEFAULT_COLORS;
        } else if (colors.length == 1) {
            colors = new int[]{colors[0], colors[0]};
        }
        if (Arrays.equals(colors, this.colors)) {
            return;
        }
        // A copy: callers (MainActivity's borderColors) refill the same array for the next colours
        this.colors = colors.clone();
        shaderDirty = true;
        changed(false);
    }

    /** Degrees the gradient turns per frame; 0 = still. */
    public void setSpeed(int speed) {
        this.speed = Math.max(0, speed);
        changed(false);
    }

    public void setNotch(boolean enabled, int notchTop, int notchBottom, int notchHeight,
                         int notchRadiusTop, int notchRadiusBottom) {
        if (enabled == notchEnabled && notchTop == this.notchTop && notchBottom == this.notchBottom
                && notchHeight == this.notchHeight && notchRadiusTop == this.notchRadiusTop
                && notchRadiusBottom == this.notchRadiusBottom) {
            return;
        }
        notchEnabled = enabled;
        this.notchTop = notchTop;
        this.notchBottom = notchBottom;
        this.notchHeight = notchHeight;
        this.notchRadiusTop = notchRadiusTop;
        this.notchRadiusBottom = notchRadiusBottom;
        changed(true);
    }

    /** Mode 0 fills with the colour string (black if absent or bad), 2 draws the image file. */
    public void setBackground(int mode, String color, String link) {
        backgroundMode = mode;
        backgroundColor = parseColor(color, Color.BLACK);
        // The image is decoded once per link
        if (mode == 2 && !Objects.equals(link, backgroundLink)) {
            backgroundLink = link;
            backgroundImage = link == null ? null : BitmapFactory.decodeFile(link);
        }
        changed(false);
    }

    /** One animation step. */
    public void step() {
        phase = (phase + speed) % 360f;
    }

    // ----- stored settings: prefix "" = working keys, "finish_" = the live wallpaper's copy -----

    /** Colours and border stored under prefix (the background is loadBackground). */
    public void loadSettings(Context c, String prefix) {
        loadColors(c, prefix);
        loadBorder(c, prefix);
    }

    public void loadColors(Context c, String prefix) {
        int[] result = new int[COLOR_KEYS.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = parseColor(PreferenceHelper.getString(prefix + COLOR_KEYS[i], c), DEFAULT_COLORS[i]);
        }
        setColors(result);
    }

    /** Speed, size, radii, notch and shape; a stored value below 1 means the default, as in onCreate. */
    public void loadBorder(Context c, String prefix) {
        setSpeed(stored(c, prefix + "speed", 5));
        setSize(stored(c, prefix + "size", 22));
        setRadius(stored(c, prefix + "top", 50), stored(c, prefix + "bottom", 50));
        setNotch(c.getSharedPreferences(PreferenceHelper.PREFS_NAME, Context.MODE_PRIVATE).getBoolean(prefix + "checknotch", false),
                stored(c, prefix + "notchtop", 165), stored(c, prefix + "notchbottom", 145),
                stored(c, prefix + "notchheight", 90), stored(c, prefix + "notchradiustop", 20),
                stored(c, prefix + "notchradiusbottom", 80));
        String type = PreferenceHelper.getString(prefix + "shape", c);
        if (type == null) {
            type = "line";
        }
        if (!type.equals(shapeType)) {
            setShape(type, shapeBitmap(c, type));
        }
    }

    public void loadBackground(Context c, String prefix) {
        String color = PreferenceHelper.getString(prefix + "backgroundcolor", c);
        String link = PreferenceHelper.getString(prefix + "backgroundlink", c);
        setBackground(Math.max(0, PreferenceHelper.getInt(prefix + "background", c)),
                color == null ? "#000000" : color, link == null ? "" : link);
    }

    /**
     * The shape of a border type: "BORDER_TYPE_OPTION_SEVEN" is R.drawable.ic_option_seven (or
     * ic_options_seven); "line" and unknown types have none.
     */
    public static Bitmap shapeBitmap(Context c, String type) {
        String prefix = "BORDER_TYPE_OPTION_";
        if (type == null || !type.startsWith(prefix)) {
            return null;
        }
        String name = type.substring(prefix.length()).toLowerCase(java.util.Locale.ROOT);
        int id = c.getResources().getIdentifier("ic_option_" + name, "drawable", c.getPackageName());
        if (id == 0) {
            id = c.getResources().getIdentifier("ic_options_" + name, "drawable", c.getPackageName());
        }
        return id == 0 ? null : BitmapFactory.decodeResource(c.getResources(), id);
    }

    // ----- drawing -----

    /** Rebuilds the gradient when needed and turns it to the current phase. */
    public void updateShader() {
        if (shaderDirty || shader == null) {
            shader = new SweepGradient(width / 2f, height / 2f, colors, null);
            shaderDirty = false;
        }
        matrix.setRotate(phase, width / 2f, height / 2f);
        shader.setLocalMatrix(matrix);
        linePaint.setShader(shader);
        glowPaint.setShader(shader);
    }

    public void draw(Canvas canvas) {
        if (backgroundMode >= 0) {
            canvas.drawColor(Color.BLACK);
            if (backgroundMode == 2 && backgroundImage != null) {
                drawCentreCrop(canvas, backgroundImage);
            } else {
                canvas.drawColor(backgroundColor);
            }
        }
        if (width <= 0 || height <= 0) {
            return;
        }
        if (pathDirty) {
            buildPath();
        }
        updateShader();
        if (strokeWidth > 0) {
            canvas.drawPath(path, glowPaint);
            canvas.drawPath(path, linePaint);
        }
        if (shape != null) {
            drawShapes(canvas);
        }
    }

    /** Stamps the shape along the path, moving with the gradient. */
    private void drawShapes(Canvas canvas) {
        PathMeasure measure = new PathMeasure(path, true);
        float length = measure.getLength();
        float side = Math.max(2f * strokeWidth, 16f);
        float spacing = side * 1.5f;
        if (length <= 0) {
            return;
        }
        for (float d = (phase / 360f * length) % spacing; d < length; d += spacing) {
            measure.getPosTan(d, pos, tan);
            matrix.setScale(side / shape.getWidth(), side / shape.getHeight());
            matrix.postTranslate(-side / 2f, -side / 2f);
            matrix.postRotate((float) Math.toDegrees(Math.atan2(tan[1], tan[0])));
            matrix.postTranslate(pos[0], pos[1]);
            canvas.drawBitmap(shape, matrix, bitmapPaint);
        }
    }

    private void drawCentreCrop(Canvas canvas, Bitmap image) {
        float scale = Math.max(canvas.getWidth() / (float) image.getWidth(),
                canvas.getHeight() / (float) image.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((canvas.getWidth() - image.getWidth() * scale) / 2f,
                (canvas.getHeight() - image.getHeight() * scale) / 2f);
        canvas.drawBitmap(image, matrix, bitmapPaint);
    }

    /** Rounded rectangle inset by half the stroke, clockwise from the top-left, with the notch. */
    private void buildPath() {
        path.reset();
        float s = strokeWidth / 2f;
        float l = s, t = s, r = width - s, b = height - s;
        float maxRadius = Math.max(0, Math.min(r - l, b - t) / 2f);
        float rt = Math.min(radiusTop, maxRadius), rb = Math.min(radiusBottom, maxRadius);
        path.moveTo(l + rt, t);
        if (notchEnabled) {
            float cx = (l + r) / 2f;
            float span = Math.max(0, r - l - 2 * rt);
            float tw = Math.min(notchTop, span) / 2f, bw = Math.min(notchBottom, span) / 2f;
            float nb = t + Math.min(notchHeight, b - t);
            corner(l + rt, t, cx - tw, t, cx - bw, nb, notchRadiusTop);
            corner(cx - tw, t, cx - bw, nb, cx + bw, nb, notchRadiusBottom);
            corner(cx - bw, nb, cx + bw, nb, cx + tw, t, notchRadiusBottom);
            corner(cx + bw, nb, cx + tw, t, r - rt, t, notchRadiusTop);
        }
        path.lineTo(r - rt, t);
        arc(r - 2 * rt, t, r, t + 2 * rt, -90);
        path.lineTo(r, b - rb);
        arc(r - 2 * rb, b - 2 * rb, r, b, 0);
        path.lineTo(l + rb, b);
        arc(l, b - 2 * rb, l + 2 * rb, b, 90);
        path.lineTo(l, t + rt);
        arc(l, t, l + 2 * rt, t + 2 * rt, 180);
        path.close();
        linePaint.setStrokeWidth(strokeWidth);
        glowPaint.setStrokeWidth(strokeWidth * 2f);
        glowPaint.setMaskFilter(strokeWidth > 0
                ? new BlurMaskFilter(strokeWidth, BlurMaskFilter.Blur.NORMAL) : null);
        pathDirty = false;
    }

    private void arc(float left, float top, float right, float bottom, float start) {
        oval.set(left, top, right, bottom);
        path.arcTo(oval, start, 90, false);
    }

    /** Line towards vertex v, rounded with radius r before turning towards n. */
    private void corner(float px, float py, float vx, float vy, float nx, float ny, float r) {
        float d1 = (float) Math.hypot(vx - px, vy - py), d2 = (float) Math.hypot(nx - vx, ny - vy);
        if (d1 == 0 || d2 == 0 || r <= 0) {
            path.lineTo(vx, vy);
            return;
        }
        r = Math.min(r, Math.min(d1, d2) / 2f);
        path.lineTo(vx + (px - vx) * r / d1, vy + (py - vy) * r / d1);
        path.quadTo(vx, vy, vx + (nx - vx) * r / d2, vy + (ny - vy) * r / d2);
    }

    private void changed(boolean geometry) {
        if (geometry) {
            pathDirty = true;
            shaderDirty = true;
        }
        if (onChange != null) {
            onChange.run();
        }
    }

    private static int stored(Context c, String key, int def) {
        int v = PreferenceHelper.getInt(key, c);
        return v < 1 ? def : v;
    }

    private static int parseColor(String color, int def) {
        try {
            return color == null ? def : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return def;
        }
    }
}
