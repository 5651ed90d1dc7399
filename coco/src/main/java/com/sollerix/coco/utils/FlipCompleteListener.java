/*
 * Handles the end of animFirst: the front image takes drawableBack and plays animThird, whose end
 * goes to fadeEndListener, while the back image is left visible.
 */
package com.sollerix.coco.utils;

import android.view.View;
import android.view.animation.Animation;

class FlipCompleteListener implements Animation.AnimationListener {
	@Override
    public void onAnimationEnd(Animation animation) {
		ImageAnimationController.imageFront.clearAnimation();
    	ImageAnimationController.imageBack.setVisibility(View.GONE);
    	ImageAnimationController.imageBack.setVisibility(View.VISIBLE);
    	ImageAnimationController.imageBack.setVisibility(View.VISIBLE);
    	// Swapping in drawableBack before animThird makes the front image show the second picture
    	// while it animates.
    	ImageAnimationController.imageFront.setImageDrawable(ImageAnimationController.drawableBack);
    	ImageAnimationController.imageFront.startAnimation(ImageAnimationController.animThird);
    	ImageAnimationController.animThird.setAnimationListener(ImageAnimationController.fadeEndListener);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}  
}
