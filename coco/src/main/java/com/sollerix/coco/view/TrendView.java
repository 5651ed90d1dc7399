/*
 * Draws a two-line temperature chart: one point per day for highs and one for lows, joined by
 * segments. Each high has a "℃" label above it and each low a label below it. onDraw rebuilds its
 * paints on every pass, spreads the days evenly across the width, and maps all values onto one
 * vertical scale from the highest high to the lowest low. setTemperatures swaps in new arrays and
 * asks for a redraw; until it is called, the built-in arrays are shown.
 */
package com.sollerix.coco.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class TrendView extends View {

    RectF bounds = new RectF();
    private Paint shadowPaint = new Paint();
    private Paint labelPaint = new Paint();
    private Paint linePaint = new Paint();
    private Paint fillPaint = new Paint();
    private Paint highTextPaint;
    private Paint lowTextPaint;
    private Paint highlightPaint;

    /**
     * Both arrays must be non-empty and of equal length, because each loop reads the other array
     * at the same index and the next one.
     */
    int[] highTemps = { 26, 30, 32, 31, 27 };
    int[] lowTemps = { 21, 20, 18, 22, 24 };

    float density = getResources().getDisplayMetrics().density;

    /**
     * Linear scan seeded with v[0], so an empty array throws.
     */
    private int minValue(int[] v) {
        int min = v[0];
        for (int value : v) {
            if (min > value) {
                min = value;
            }
        }
        return min;
    }

    public void setTemperatures(int[] highTemps, int[] lowTemps) {
        this.highTemps = highTemps;
        this.lowTemps = lowTemps;
        invalidate();
    }

    public TrendView(Context context) {
        super(context);
    }

    public TrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        fillPaint.setColor(Color.WHITE);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(Color.parseColor("#ddffffff"));
        shadowPaint.setShadowLayer(1.0f, 0.0f, 1.0f, Color.BLACK);		//shadow

        linePaint.setColor(Color.parseColor("#ffffff"));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(1 * density);
        linePaint.setStyle(Paint.Style.FILL);

        linePaint.setShadowLayer(2.0f, 0.0f, 1.0f, Color.BLACK);		//shadow

        labelPaint.setAntiAlias(true);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(12 * density);

        highTextPaint = new Paint();
        highTextPaint.setAntiAlias(true);
        highTextPaint.setColor(Color.parseColor("#ffffff"));
        highTextPaint.setTextSize(12 * density);
        lowTextPaint = new Paint();
        lowTextPaint.setAntiAlias(true);
        lowTextPaint.setColor(Color.parseColor("#ffffff"));
        lowTextPaint.setTextSize(12 * density);

        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(Color.parseColor("#ffffff"));
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(5.0f);

        int i,j,xScale,yScale,xBase,yMaxHigh,yMaxLow;
        // Each day gets one column, and point i sits at its centre, xScale / 2 + xScale * i: width
        // 500 with 5 days gives x = 50, 150, ..., 450.
        xScale = getWidth() / highTemps.length;
        yMaxHigh = maxValue(highTemps);
        yMaxLow = minValue(lowTemps);
        // The chart band runs from 4/20 to 16/20 of the height, and yMaxLow holds the lowest low.
        // A value t maps to yScale + delta_y * (yMaxHigh - t) / delta_v in integer math. With the
        // defaults and height 200: yScale 40, delta_y 120, delta_v 32 - 18 = 14. So 32 lands at
        // 40, 18 at 160, and 26 at 40 + 720 / 14 = 91.
        xBase = getHeight() * 16 / 20;
        yScale = getHeight() * 4 / 20;
        int delta_y = xBase - yScale;
        int delta_v = yMaxHigh - yMaxLow;
        // Equal extremes would divide by zero; a divisor of 1 puts every point on the top line.
        if (delta_v == 0)
            delta_v = 1;
        for (i = 0; i < highTemps.length; i++) {
            linePaint.setColor(Color.parseColor("#ffffff"));
            shadowPaint.setColor(Color.parseColor("#ffffff"));
            if (i != highTemps.length - 1) {
                // A day whose high and low are both 0 counts as missing: it gets no dot, no label,
                // and no segment to or from it.
                if (highTemps[i] != 0 || lowTemps[i] != 0) {
                    if (highTemps[i + 1] != 0 || lowTemps[i + 1] != 0) {
                        // The first day's segment starts 4 dp to the right, the radius of its
                        // hollow highlight ring, so the line stays out of the ring.
                        if (i == 0) {
                            canvas.drawLine(xScale / 2 + xScale * i + 4 * density, yScale + 0 * density
                                            + delta_y * (yMaxHigh - highTemps[i]) / delta_v,
                                    xScale / 2 + xScale * (i + 1), yScale + delta_y * (yMaxHigh - highTemps[i + 1]) / delta_v,
                                    linePaint);
                        } else {
                            canvas.drawLine(xScale / 2 + xScale * i, yScale + delta_y * (yMaxHigh - highTemps[i]) / delta_v,
                                    xScale / 2 + xScale * (i + 1),
                                    yScale + delta_y * (yMaxHigh - highTemps[i + 1]) / delta_v, linePaint);
                        }
                        // The next day's dot is drawn together with its segment. The last day gets
                        // a dot only here, so a last day that follows a missing day shows its
                        // label but no dot.
                        canvas.drawCircle(xScale / 2 + xScale * (i + 1),
                                yScale + delta_y * (yMaxHigh - highTemps[i + 1]) / delta_v, 4 * density,
                                shadowPaint);
                    }
                    if (i == 0) {
                        canvas.drawCircle(xScale / 2 + xScale * i,
                                yScale + delta_y * (yMaxHigh - highTemps[i]) / delta_v, 4 * density, highlightPaint);
                    }
                    else {
                        canvas.drawCircle(xScale / 2 + xScale * i,
                                yScale + delta_y * (yMaxHigh - highTemps[i]) / delta_v, 4 * density, shadowPaint);
                    }
                    // Subtracting half the measured width centres the label on the point; the
                    // baseline sits 10 dp above it.
                    canvas.drawText(highTemps[i] + "℃", xScale / 2 + xScale * i - measureText(highTextPaint, highTemps[i]+"℃") / 2,
                            yScale + delta_y * (yMaxHigh - highTemps[i]) / delta_v - 10 * density, highTextPaint);
                }
            } else {
                if (highTemps[i] != 0 || lowTemps[i] != 0) {
                    canvas.drawText(highTemps[i] + "℃", xScale / 2 + xScale * i - measureText(highTextPaint, highTemps[i]+"℃") / 2,
                            yScale + delta_y * (yMaxHigh - highTemps[i]) / delta_v - 10 * density, highTextPaint);
                }
            }
        }
        // The low line repeats the same steps on the same scale. Its labels use a baseline 20 dp
        // below the point, so they hang beneath it.
        for (j = 0; j < lowTemps.length; j++) {
            linePaint.setColor(Color.parseColor("#ffffff"));
            shadowPaint.setColor(Color.parseColor("#ffffff"));
            if (j != lowTemps.length - 1) {
                if (highTemps[j] != 0 || lowTemps[j] != 0) {
                    if (highTemps[j + 1] != 0 || lowTemps[j + 1] != 0) {
                        if (j == 0) {
                            canvas.drawLine(xScale / 2 + xScale * j + 4 * density, yScale + delta_y * (yMaxHigh - lowTemps[j]) / delta_v - 0 * density,
                                    xScale / 2 + xScale * (j + 1), yScale + delta_y * (yMaxHigh - lowTemps[j + 1]) / delta_v,
                                    linePaint);

                        } else {
                            canvas.drawLine(xScale / 2 + xScale * j,
                                    yScale + delta_y * (yMaxHigh - lowTemps[j]) / delta_v, xScale / 2 + xScale * (j + 1),
                                    yScale + delta_y * (yMaxHigh - lowTemps[j + 1]) / delta_v, linePaint);
                        }
                        canvas.drawCircle(xScale / 2 + xScale * (j + 1),
                                yScale + delta_y * (yMaxHigh - lowTemps[j + 1]) / delta_v, 4 * density, shadowPaint);
                    }
                    if (j == 0) {
                        canvas.drawCircle(xScale / 2 + xScale * j,
                                yScale + delta_y * (yMaxHigh - lowTemps[j]) / delta_v, 4 * density, highlightPaint);
                    }
                    else {
                        canvas.drawCircle(xScale / 2 + xScale * j,
                                yScale + delta_y * (yMaxHigh - lowTemps[j]) / delta_v, 4 * density, shadowPaint);
                    }
                    canvas.drawText(lowTemps[j] + "℃", xScale / 2 + xScale * j - measureText(lowTextPaint, lowTemps[j]+"℃") / 2,
                            yScale + delta_y * (yMaxHigh - lowTemps[j]) / delta_v + 20 * density, lowTextPaint);
                }
            } else {
                if (highTemps[j] != 0 || lowTemps[j] != 0) {
                    canvas.drawText(lowTemps[j] + "℃", xScale / 2 + xScale * j  - measureText(lowTextPaint, lowTemps[j]+"℃") / 2,
                            yScale + delta_y * (yMaxHigh - lowTemps[j]) / delta_v + 20 * density, lowTextPaint);
                }
            }
        }
    }

    private int maxValue(int[] v) {
        int max = v[0];
        for (int value : v) {
            if (max < value) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Adds up the per-character advance widths that getTextWidths fills in.
     */
    protected float measureText(Paint p, String str) {
        float result = 0;
        float[] widths = new float[str.length()];
        p.getTextWidths(str, widths);
        for (float a : widths) {
            result += a;
        }
        return result;
    }
}
