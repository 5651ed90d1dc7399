/*
 * Runs the switch callback when the animation ends, if one was given; start and repeat do nothing,
 * and the container is stored but never read.
 */
package com.sollerix.coco.nd;

import android.view.animation.Animation;

class CallbackAnimationListener implements Animation.AnimationListener {
    final AnimatedViewSwitcher container;
    final AnimatedViewSwitcher.SwitchCallback callback;

    CallbackAnimationListener(AnimatedViewSwitcher container, AnimatedViewSwitcher.SwitchCallback callback) {
        this.container = container;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (callback != null) {
            callback.callback();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
