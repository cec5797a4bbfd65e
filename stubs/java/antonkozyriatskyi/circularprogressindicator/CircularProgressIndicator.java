/*
 * Stand-in for antonkozyriatskyi's CircularProgressIndicator (the library is not served here):
 * a ring with an arc of current/max, starting at the top, and the percentage in the middle.
 */
package antonkozyriatskyi.circularprogressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressIndicator extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private double current;
    private double max = 100;

    public CircularProgressIndicator(Context context) {
        this(context, null);
    }

    /**
     * attrs go only to View and no XML attributes are read, so colours, stroke width and text size
     * stay fixed here, unlike the library, which styles the indicator from its custom attributes.
     */
    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(8 * density);
        trackPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(8 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(20 * density);
        textPaint.setColor(Color.BLACK);
    }

    public void setProgress(double current, double max) {
        this.current = current;
        this.max = max;
        invalidate();
    }

    /** The current value, as the library's getProgress(). */
    public double getProgress() {
        return current;
    }

    /** current / max within [0, 1]; 0 when max is not positive. */
    private double fraction() {
        if (max <= 0) {
            return 0;
        }
        return Math.max(0, Math.min(1, current / max));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = arcPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f + inset;
        float top = (getHeight() - size) / 2f + inset;
        ring.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawOval(ring, trackPaint);
        canvas.drawArc(ring, -90f, (float) (360 * fraction()), false, arcPaint);
        float baseline = ring.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(Math.round(fraction() * 100) + "%", ring.centerX(), baseline, textPaint);
    }
}
