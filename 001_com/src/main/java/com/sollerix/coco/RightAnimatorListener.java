package com.sollerix.coco;

import com.nineoldandroids.animation.Animator;

/**
 * End of BidirSlidingLayout.animateRight: records the menu it reveals as open or closed and
 * clears the scroll view's pressed state.
 */
class RightAnimatorListener implements Animator.AnimatorListener {
	final BidirSlidingLayout layout;
	final boolean isOpen;

	RightAnimatorListener(BidirSlidingLayout layout, boolean isOpen) {
		this.layout = layout;
		this.isOpen = isOpen;
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		layout.setMenuState(0, isOpen);
		layout.clearScrollViewFocus();
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
