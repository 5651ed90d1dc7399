package com.sollerix.coco.view.swipe2refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;

/**
 * A turning arc on a round background: the refresh and loading indicator.
 */
public class LoadingDrawable extends Drawable implements Animatable, Runnable {
    private static final long FRAME_MS = 16;
    private static final int FULL_TURN_MS = 1000;

    private final View parent;
    private final float density;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = {0xff999999};
    private int size;
    private boolean running;
    private long startTime;

    public LoadingDrawable(Context context, View parent) {
        this.parent = parent;
        this.density = context.getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(0x00000000);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        updateSizes(0);
    }

    /** 0 is the default size (40dp), anything else the large one (56dp). */
    public void updateSizes(int size) {
        this.size = Math.round((size == 0 ? 40 : 56) * density);
        arcPaint.setStrokeWidth((size == 0 ? 2.5f : 3f) * density);
        invalidateSelf();
    }

    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidateSelf();
    }

    public void setColorSchemeColors(int... colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors;
        }
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float radius = Math.min(b.width(), b.height()) / 2f;
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, backgroundPaint);
        long elapsed = running ? SystemClock.uptimeMillis() - startTime : 0;
        int turn = (int) (elapsed / FULL_TURN_MS);
        arcPaint.setColor(colors[turn % colors.length]);
        float inset = radius * 0.35f;
        RectF arc = new RectF(b.exactCenterX() - radius + inset, b.exactCenterY() - radius + inset,
                b.exactCenterX() + radius - inset, b.exactCenterY() + radius - inset);
        float start = (elapsed % FULL_TURN_MS) * 360f / FULL_TURN_MS;
        canvas.drawArc(arc, start - 90, 270, false, arcPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        arcPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        arcPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MS);
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        if (running) {
            invalidateSelf();
            if (parent != null) {
                parent.invalidate();
            }
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MS);
        }
    }
}
