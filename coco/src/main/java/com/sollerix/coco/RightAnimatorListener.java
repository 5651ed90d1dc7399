package com.sollerix.coco;

/**
 * End of BidirSlidingLayout.animateRight: records the menu it reveals (menu 0) as open or closed
 * and clears the scroll view's pressed state, as LeftAnimatorListener does.
 */
class RightAnimatorListener extends LeftAnimatorListener {
	RightAnimatorListener(BidirSlidingLayout layout, boolean isOpen) {
		super(layout, 0, isOpen);
	}
}
