/*
 * Moves the guide to the page of the tapped dot, read from the dot's tag. The stored value is the
 * page count, which serves as the upper bound for both calls.
 */
package com.sollerix.coco.guide;

import android.view.View;

class GuideIndicatorListener implements View.OnClickListener {
	final GuideFragment fragment;
	final int index;


	GuideIndicatorListener(GuideFragment fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		fragment.selectPage(position, index);
		fragment.updateDots(position, index);
	}
}
