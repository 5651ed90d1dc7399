/*
 * Runs after the delay posted by TwoStageAnimatorListener and restarts the finished animator as a
 * 300 ms second stage. With a start rect it moves from the end rect to the shrunken mid rect;
 * otherwise it switches the animator to an IntEvaluator that counts from 255 down to 0.
 */
package com.sollerix.coco.b;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;

class AnimatorStarter implements Runnable {
    final Animator animator;
    final TwoStageAnimatorListener parent;

    AnimatorStarter(TwoStageAnimatorListener parent, Animator animator) {
        this.parent = parent;
        this.animator = animator;
    }

    @Override
    public void run() {

        if(parent.startRect != null) {
            animator.setDuration(300);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            ((ValueAnimator) animator).setObjectValues(parent.endRect, parent.midRect);

            animator.start();
        } else {
            animator.setDuration(300);
            animator.setInterpolator(new AccelerateInterpolator());
            ((ValueAnimator) animator).setEvaluator(new IntEvaluator());
            ((ValueAnimator) animator).setIntValues(255, 0);
            animator.start();
        }
    }
}
