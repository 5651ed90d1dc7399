package com.sollerix.coco.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages of a SlideShowView: one per image view in its slideViews.
 */
class SlideShowAdapter extends PagerAdapter {
	final SlideShowView view;

	SlideShowAdapter(SlideShowView view) {
		this.view = view;
	}

	@Override
	public int getCount() {
		return view.slideViews.size();
	}

	@Override
	public boolean isViewFromObject(View v, Object object) {
		return v == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View slide = view.slideViews.get(position);
		container.addView(slide);
		return slide;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
