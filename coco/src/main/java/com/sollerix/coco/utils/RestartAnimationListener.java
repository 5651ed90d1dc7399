/*
 * Handles the end of animInitial: clears both images' animations and, after 200 ms, posts
 * AnimationRestarter to start the paired flip animations.
 */
package com.sollerix.coco.utils;

import android.os.Handler;
import android.view.animation.Animation;

class RestartAnimationListener implements Animation.AnimationListener {
	
	@Override
    public void onAnimationEnd(Animation animation) {
		ImageAnimationController.imageFront.clearAnimation();
    	ImageAnimationController.imageBack.clearAnimation();
    	new Handler().postDelayed(new AnimationRestarter(this), 200);   
    } 
    @Override
    public void onAnimationRepeat(Animation animation) {} 
    @Override
    public void onAnimationStart(Animation animation) {}
}
