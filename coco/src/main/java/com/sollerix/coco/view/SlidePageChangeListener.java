package com.sollerix.coco.view;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the slide counter on the shown page and marks its dot.
 */
class SlidePageChangeListener implements ViewPager.OnPageChangeListener {
	final SlideShowView view;

	SlidePageChangeListener(SlideShowView view) {
		this.view = view;
	}

	@Override
	public void onPageSelected(int position) {
		view.slideCounter = position;
		for (int i = 0; i < view.dotContainer.getChildCount(); i++) {
			((ImageView) view.dotContainer.getChildAt(i))
					.setImageBitmap(i == position ? view.selectedDotBitmap : view.dotBitmap);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
