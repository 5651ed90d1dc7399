/*
 * Handles the end of animFifth: clears the front image's animation and posts DelayedSwapRunner one
 * second later to begin the next round.
 */
package com.sollerix.coco.utils;

import android.os.Handler;
import android.view.animation.Animation;

class DelayedSwapListener implements Animation.AnimationListener {
	
	@Override
    public void onAnimationEnd(Animation animation) {
		ImageAnimationController.imageFront.clearAnimation();
        new Handler().postDelayed(new DelayedSwapRunner(this), 1000);     
    } 
    @Override
    public void onAnimationRepeat(Animation animation) {} 
    @Override
    public void onAnimationStart(Animation animation) {}
}
