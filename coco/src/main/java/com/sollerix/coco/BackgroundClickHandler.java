package com.sollerix.coco;

import com.sollerix.coco.view.month.BackgroundClickListener;
import com.sollerix.coco.view.month.MonthView;

/** A tap on MonthActivity's sheet outside its days and buttons puts a moved title back in place. */
class BackgroundClickHandler implements BackgroundClickListener {
	final MonthActivity activity;

	BackgroundClickHandler(MonthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackgroundClick(MonthView view) {
		view.setTitleOffset(0);
	}
}
