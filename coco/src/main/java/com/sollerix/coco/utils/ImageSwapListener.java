/*
 * Handles the end of animFourth: the front image switches back to drawableFront and plays
 * animFifth, whose end goes to swapEndListener to schedule the next round.
 */
package com.sollerix.coco.utils;

import android.view.animation.Animation;

class ImageSwapListener implements Animation.AnimationListener {

	@Override
    public void onAnimationEnd(Animation animation) {
		ImageAnimationController.imageFront.clearAnimation();
        ImageAnimationController.imageFront.setImageDrawable(ImageAnimationController.drawableFront);
        ImageAnimationController.imageFront.startAnimation(ImageAnimationController.animFifth);
    	ImageAnimationController.animFifth.setAnimationListener(ImageAnimationController.swapEndListener); 
    }  
    @Override
    public void onAnimationRepeat(Animation animation) {} 
    @Override
    public void onAnimationStart(Animation animation) {}
}
