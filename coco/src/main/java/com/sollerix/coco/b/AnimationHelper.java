/*
 * Starts ValueAnimators for a pulse and for moving rectangles. playPulse runs a float that rises
 * from 0 to a resource integer and back down, twice, over 2000 ms. animateRect moves a RectF from
 * start to end in 500 ms, using RectFEvaluator and an anticipate-overshoot curve.
 * animateRectBounce does the same but adds a TwoStageAnimatorListener, which reuses that animator
 * for follow-up stages once it ends.
 */
package com.sollerix.coco.b;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;

public class AnimationHelper {
    public static void playPulse(Context context, ValueAnimator.AnimatorUpdateListener listener) {
        ValueAnimator anim = ValueAnimator.ofFloat(0.0F,context.getResources().getInteger(2131296260),0.0F,context.getResources().getInteger(2131296260),0.0F);
        anim.setDuration(2000);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addUpdateListener(listener);
        anim.start();
    }

    public static ValueAnimator animateRectBounce(RectF start, RectF end, RectF start1, int delay, ValueAnimator.AnimatorUpdateListener updateListener) {
        RectF mid = new RectF();
        if(start1 != null) {
            // mid is start1 shrunk on each side by a quarter of its width and height; for example,
            // start1 0,0,100,100 gives mid 25,25,75,75. When start1 is null, mid stays at 0,0,0,0.
            mid.left = start1.left + (start1.right - start1.left)/4;
            mid.top = start1.top + (start1.bottom - start1.top)/4;
            mid.right = start1.right - (start1.right - start1.left)/4;
            mid.bottom = start1.bottom - (start1.bottom - start1.top)/4;
        }

        ValueAnimator anim = new ValueAnimator();
        anim.setObjectValues(start, end);
        anim.setDuration(500);
        anim.setInterpolator(new AnticipateOvershootInterpolator());
        anim.setEvaluator(new RectFEvaluator());
        anim.addUpdateListener(updateListener);
        anim.addListener(new TwoStageAnimatorListener(start1, end, mid, delay, updateListener));
        anim.start();

        return anim;
    }

    public static void animateRect(RectF start, RectF end, ValueAnimator.AnimatorUpdateListener listener) {
        ValueAnimator anim = new ValueAnimator();
        anim.setObjectValues(start, end);
        anim.setDuration(500);
        anim.setInterpolator(new AnticipateOvershootInterpolator());
        anim.setEvaluator(new RectFEvaluator());
        anim.addUpdateListener(listener);
        anim.start();
    }
}
