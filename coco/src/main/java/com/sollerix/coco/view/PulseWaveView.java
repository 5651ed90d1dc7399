package com.sollerix.coco.view;

import android.content.Context;
import android.graphics.Canvas;

/**
 * WaveView whose rings come out of a filled circle of a set radius (dp) at the centre.
 */
public class PulseWaveView extends WaveView {
    private float sourceRadius = -1;

    public PulseWaveView(Context context) {
        super(context);
    }

    public void setFillWaveSourceShapeRadius(float radius) {
        this.sourceRadius = radius;
        invalidate();
    }

    @Override
    protected float getSourceRadius() {
        if (sourceRadius < 0) {
            return super.getSourceRadius();
        }
        return sourceRadius * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void drawSource(Canvas canvas, float cx, float cy, float radius) {
        if (sourceRadius > 0) {
            canvas.drawCircle(cx, cy, radius, getPaint());
        }
    }
}
