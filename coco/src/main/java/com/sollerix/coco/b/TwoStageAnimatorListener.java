/*
 * Chains stages on one ValueAnimator by counting its ends. After the first end it posts an
 * AnimatorStarter with the given delay. After the second end it sends the update listener a null
 * animation and, if a start rect exists, runs the same animator once more from mid back to start.
 */
package com.sollerix.coco.b;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.os.Handler;
import android.view.animation.AnticipateOvershootInterpolator;

class TwoStageAnimatorListener implements Animator.AnimatorListener {
    final ValueAnimator.AnimatorUpdateListener updateListener;
    final int delay;
    final RectF startRect;
    final RectF midRect;
    final RectF endRect;
    /**
     * 0 before the first end, 1 while the delayed stage runs, 2 afterwards; any later end does
     * nothing.
     */
    int stage;

    TwoStageAnimatorListener(RectF startRect, RectF endRect, RectF midRect, int delay, ValueAnimator.AnimatorUpdateListener updateListener) {
        this.startRect = startRect;
        this.endRect = endRect;
        this.midRect = midRect;
        this.delay = delay;
        this.updateListener = updateListener;
        stage = 0;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        if(stage == 0) {
            stage += 1;

            // new Handler() binds to the looper of the thread that delivers this end callback.
            Handler handler = new Handler();
            handler.postDelayed(new AnimatorStarter(this, animation), delay);
        } else if(stage == 1) {
            stage += 1;
            // Update listeners must accept a null animation, since this call passes one.
            updateListener.onAnimationUpdate(null);

            if(startRect != null) {
                animation.setInterpolator(new AnticipateOvershootInterpolator());
                ((ValueAnimator) animation).setObjectValues(midRect, startRect);
                animation.start();
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
