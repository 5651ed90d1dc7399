package com.sollerix.coco.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rings that spread from the view's centre, one every wavelength, and fade out as they grow.
 * setWaveParams takes, in dp: the largest ring radius, the radius the rings start from, the gap
 * between rings and how far they move per second; and the ring colour. With fill-all-view the
 * rings grow until they reach the view's corners instead of the largest radius. With the
 * interpolator on, rings slow down as they grow.
 */
public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private boolean fillAllView;
    private boolean interpolate;
    private float maxRadius = 100;
    private float baseRadius = 8;
    private float wavelength = 30;
    private float speed = 30;
    private long startTime = -1;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    public void setFillAllView(boolean fillAllView) {
        this.fillAllView = fillAllView;
        invalidate();
    }

    public void setIsInterpolator(boolean interpolate) {
        this.interpolate = interpolate;
        invalidate();
    }

    public void setWaveParams(float maxValue, float baseLine, float wavelength, float offset, int color) {
        this.maxRadius = maxValue;
        this.baseRadius = baseLine;
        this.wavelength = wavelength > 0 ? wavelength : 1;
        this.speed = offset;
        paint.setColor(color);
        startTime = -1;
        invalidate();
    }

    /**
     * Radius in pixels the rings start from.
     */
    protected float getSourceRadius() {
        return baseRadius * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = System.currentTimeMillis();
        if (startTime < 0) {
            startTime = now;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float start = getSourceRadius();
        float end = fillAllView ? (float) Math.hypot(cx, cy) : maxRadius * density;
        float gap = wavelength * density;
        if (end > start) {
            float travelled = (now - startTime) / 1000f * speed * density;
            int alpha = paint.getAlpha();
            for (float r = start + travelled % gap; r < end; r += gap) {
                float fraction = (r - start) / (end - start);
                float shown = interpolate ? (float) (1 - Math.pow(1 - fraction, 2)) : fraction;
                float radius = start + shown * (end - start);
                paint.setAlpha((int) (alpha * (1 - fraction)));
                canvas.drawCircle(cx, cy, radius, paint);
            }
            paint.setAlpha(alpha);
        }
        drawSource(canvas, cx, cy, start);
        postInvalidateOnAnimation();
    }

    /**
     * Draws the shape the rings come from; the plain wave has none.
     */
    protected void drawSource(Canvas canvas, float cx, float cy, float radius) {
    }

    protected Paint getPaint() {
        return paint;
    }
}
