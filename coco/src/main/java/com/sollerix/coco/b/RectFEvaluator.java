package com.sollerix.coco.b;

import android.animation.TypeEvaluator;
import android.graphics.RectF;

/**
 * Interpolates each edge linearly; for example, left 0 to 100 at fraction 0.5 gives 50. A new
 * RectF is returned on each frame. Overshooting interpolators give fractions outside 0..1, so edges
 * can pass beyond the end rect.
 */
class RectFEvaluator implements TypeEvaluator<RectF> {

    @Override
    public RectF evaluate(float fraction, RectF startValue,
                          RectF endValue) {
        RectF rect = new RectF();
        rect.left      = startValue.left + (endValue.left - startValue.left) * fraction;
        rect.top       = startValue.top + (endValue.top - startValue.top) * fraction;
        rect.right     = startValue.right + (endValue.right - startValue.right) * fraction;
        rect.bottom    = startValue.bottom + (endValue.bottom - startValue.bottom) * fraction;

        return rect;
    }
}
