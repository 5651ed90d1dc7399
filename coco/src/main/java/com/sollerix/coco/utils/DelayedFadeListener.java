/*
 * Handles the end of animThird: clears the front image's animation and, one second later, posts
 * FadeInStarter to continue the loop.
 */
package com.sollerix.coco.utils;

import android.os.Handler;
import android.view.animation.Animation;

class DelayedFadeListener implements Animation.AnimationListener {
	
	@Override
    public void onAnimationEnd(Animation animation) {
		ImageAnimationController.imageFront.clearAnimation();
        new Handler().postDelayed(new FadeInStarter(this), 1000);  
    } 
    @Override
    public void onAnimationRepeat(Animation animation) {} 
    @Override
    public void onAnimationStart(Animation animation) {} 
}
