package com.sollerix.coco;

import com.sollerix.coco.view.month.BackClickListener;
import com.sollerix.coco.view.month.MonthView;

/** The back arrow of MonthActivity's sheet closes the screen. */
class BackClickHandler implements BackClickListener {
	final MonthActivity activity;

	BackClickHandler(MonthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackClick(MonthView view) {
		activity.finish();
	}
}
