/*
 * Draws a centred preview bar in a stored background colour above two tappable circles, one black
 * and one white. Tapping inside a circle recolours the bar at 38 percent opacity, and lifting the
 * finger reports the bar's colour to the listener. All sizes are given in dp and scaled once in
 * the constructor, while onDraw recomputes the horizontal offsets that touch handling then reuses.
 */
package com.sollerix.coco.widget.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    /**
     * Sizes are in dp and are converted to pixels once in the constructor.
     */
    private float barTop = 10;
    private float barBottom = 30;
    private float circleY = 60;
    private float padding = 25;
    private float barWidth = 160;
    private float barLeft = 0;
    private float circleStartX = 0;
    private float circleRadius = 20;
    private float circleGap = 15;
    private Paint circlePaint, barPaint;
    private int savedColor = 0;
    private OnColorChangeListener colorListener;
    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scaling must run before any drawing or hit testing, since all layout uses the scaled
        // values.
        scaleForDensity(context);
        getColor();
        circlePaint = createPaint(Color.GRAY);
        barPaint = createPaint(savedColor);
    }

    /**
     * With density 2.0, barWidth becomes 320 px and circleRadius 40 px; barLeft and circleStartX
     * are left unscaled because onDraw recomputes them.
     */
    private void scaleForDensity(Context context) {
        DisplayMetrics metrics = context.getApplicationContext().getResources().getDisplayMetrics();
        float density = metrics.density;
        barWidth *= density;
        barTop *= density;
        barBottom *= density;
        circleY *= density;
        circleRadius *= density;
        padding *= density;
        circleGap *= density;
    }

    private void getColor() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("plug_bg", Context.MODE_PRIVATE);
        // Falls back to 0x60000000 when nothing is stored under the key.
        savedColor = sharedPreferences.getInt("plug_bg", 0x60000000);
    }

    private Paint createPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // Alpha is forced to 38 percent, 96 of 255, overriding any alpha in the given colour.
        paint.setAlpha(scaleAlpha(38));
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.GRAY);
        // Centring: with a 400 px width at density 1, the bar starts at 120 and the circle pair,
        // 95 px wide, starts at 152.5.
        barLeft = (getWidth() - barWidth) / 2;
        circleStartX = (getWidth() - (circleGap + 4 * circleRadius)) / 2;
        canvas.translate(barLeft, 0);
        canvas.drawRect(0, barTop, barWidth, barBottom, barPaint);
        // Undoes the bar shift and moves to circleStartX, so the circle centres are drawn at r and
        // at 3r plus the gap from there.
        canvas.translate(0 - barLeft + circleStartX, 0);
        drawCircles(canvas);
    }

    private void drawCircles(Canvas canvas) {
        circlePaint.setColor(Color.parseColor("#000000"));
        canvas.drawCircle(circleRadius, circleY, circleRadius, circlePaint);

        circlePaint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawCircle(circleRadius + 2 * circleRadius + circleGap, circleY, circleRadius, circlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Hit testing uses each circle's bounding square and the circleStartX computed by
                // the last onDraw.
                if (event.getY() > circleY - circleRadius && event.getY() < circleY + circleRadius) {
                    if (event.getX() > circleStartX && event.getX() < circleStartX + 2 * circleRadius) {
                        barPaint.setColor(Color.parseColor("#000000"));
                    } else if (event.getX() > circleStartX + 2 * circleRadius + circleGap && event.getX() < circleStartX + 4 * circleRadius + circleGap) {
                        barPaint.setColor(Color.parseColor("#FFFFFF"));
                    }
                    // setColor also sets full opacity, so alpha is reapplied; this runs even when
                    // neither circle was hit.
                    barPaint.setAlpha(scaleAlpha(38));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Called without a null check, so a listener must be set before the first release.
                colorListener.onColorChanged(barPaint.getColor());
                invalidate();
                break;
        }
        // Returning true keeps the view receiving the rest of the gesture, including ACTION_UP.
        return true;
    }

    private int scaleAlpha(int i) {
        int p = 100;
        // Maps a percentage to 0-255 with integer division, so 38 gives 96.
        return (i * 255) / p;
    }

    /**
     * 设置颜色改变监听器
     * @param listener
     */
    public void setOnColorChangeLisitioner(OnColorChangeListener listener) {
        this.colorListener = listener;
    }
}
