package com.sollerix.coco;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * End of BidirSlidingLayout.animateLeft: records the menu it reveals as open or closed and
 * clears the scroll view's pressed state.
 */
class LeftAnimatorListener extends AnimatorListenerAdapter {
	final BidirSlidingLayout layout;
	final int menu;
	final boolean isOpen;

	LeftAnimatorListener(BidirSlidingLayout layout, boolean isOpen) {
		this(layout, 1, isOpen);
	}

	LeftAnimatorListener(BidirSlidingLayout layout, int menu, boolean isOpen) {
		this.layout = layout;
		this.menu = menu;
		this.isOpen = isOpen;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		layout.setMenuState(menu, isOpen);
		layout.clearScrollViewFocus();
	}
}
