/*
 * Draws an analog clock for one fixed time: an outer ring, a small centre ring, and hour and
 * minute hands that start at the centre ring's edge. The constructor turns the Date into a 12-hour
 * hour and minute and derives every length from the radius. draw turns those values into angles
 * and uses the screen density only for stroke widths.
 */
package com.sollerix.coco.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ClockDrawable extends Drawable {
    private Context context;
    private float hour;
    private float minute;
    private int color;
    private float radius;
    private float centerDotRadius;
    private float minuteHandLength;
    private float hourHandLength;
    /**
     * Pixel margin on each side of the outer ring; draw and both intrinsic sizes add it, so they
     * must change together.
     */
    private final int inset = 3;

    public ClockDrawable(Context context, Date dateTime, int color, float radius) {
        // "hh" gives 01–12 and "mm" gives 00–59, both two digits, so fixed substrings pick them
        // out: 15:07 becomes "03:07", hour 3, minute 7.
        String strDateTimes = new SimpleDateFormat("hh:mm").format(dateTime);
        hour = Integer.parseInt(strDateTimes.substring(0, 2));
        minute = Integer.parseInt(strDateTimes.substring(3, 5));
        this.context = context;
        this.color = color;
        this.radius = radius;
        this.centerDotRadius = radius / 6;
        this.minuteHandLength = radius * 0.7f;
        this.hourHandLength = radius * 0.5f;
    }

    @Override
    public void draw(Canvas canvas) {
        int saveCount = canvas.save();
        // Moves the origin to the clock centre, so every later coordinate is relative to it.
        canvas.translate(getBounds().left + radius + inset, getBounds().top + radius + inset);

        Paint p1 = new Paint();
        p1.setColor(color);
        p1.setAntiAlias(true);
        p1.setStyle(Paint.Style.STROKE);
        float density = context.getResources().getDisplayMetrics().density;
        p1.setStrokeWidth(0.8f * density + 0.5f);

        canvas.drawCircle(0, 0, centerDotRadius, p1);

        p1.setStrokeWidth(1.1f * density + 0.5f);
        // Degrees clockwise from twelve, advanced by the minutes: at 03:30 the angle is (3 +
        // 30/60) / 12 * 360 = 105.
        float theta = ((hour + minute / 60f) / 12f) * 360f;
        double x1, x2, y1, y2;
        x1 = centerDotRadius * Math.sin(Math.toRadians(theta));
        // Canvas y grows downward, so x = r·sin θ, y = −r·cos θ puts 0° straight up.
        y1 = -centerDotRadius * Math.cos(Math.toRadians(theta));
        x2 = hourHandLength * Math.sin(Math.toRadians(theta));
        y2 = -hourHandLength * Math.cos(Math.toRadians(theta));
        canvas.drawLine((float) x1, (float) y1, (float) x2, (float) y2, p1);

        theta = (minute / 60f) * 360f;
        x1 = centerDotRadius * Math.sin(Math.toRadians(theta));
        y1 = -centerDotRadius * Math.cos(Math.toRadians(theta));
        x2 = minuteHandLength * Math.sin(Math.toRadians(theta));
        y2 = -minuteHandLength * Math.cos(Math.toRadians(theta));
        canvas.drawLine((float) x1, (float) y1, (float) x2, (float) y2, p1);

        p1.setStrokeWidth(1.3f * density + 0.5f);
        canvas.drawCircle(0, 0, radius, p1);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public int getIntrinsicHeight() {

        // The size is truncated before doubling: radius 20.5 with inset 3 gives 2 * 23 = 46.
        return 2 * (int) (radius + inset);
    }

    @Override
    public int getIntrinsicWidth() {

        return 2 * (int) (radius + inset);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }
}
