package com.sollerix.coco;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Each frame of BidirSlidingLayout.animateRight moves the content's rightMargin to the animated value.
 */
class RightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final BidirSlidingLayout layout;

	RightUpdateListener(BidirSlidingLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		layout.contentParams.rightMargin = (Integer) animation.getAnimatedValue();
		layout.contentView.setLayoutParams(layout.contentParams);
	}
}
