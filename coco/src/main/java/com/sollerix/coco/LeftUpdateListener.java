package com.sollerix.coco;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Each frame of BidirSlidingLayout.animateLeft moves the content's leftMargin to the animated value.
 */
class LeftUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final BidirSlidingLayout layout;

	LeftUpdateListener(BidirSlidingLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		layout.contentParams.leftMargin = (Integer) animation.getAnimatedValue();
		layout.contentView.setLayoutParams(layout.contentParams);
	}
}
