/*
 * Chains two animations on the guide's final page. When the first animation ends, the stored
 * second animation is started on the fragment's final page layout.
 */
package com.sollerix.coco.guide;

import android.view.animation.Animation;

class GuideAnimationEndListener implements Animation.AnimationListener {
	final GuideFragment owner;
	final Animation animation;


	GuideAnimationEndListener(GuideFragment owner, Animation animation) {
		this.owner = owner;
		this.animation = animation;
	}

	/**
	 * Start and repeat events need no action.
	 */
	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		owner.finalPageLayout.startAnimation(animation);
	}
}
