package com.sollerix.coco;

import android.view.View;

/**
 * The right title button of CalendarCreate is its back control: it closes the screen.
 */
class TitleButtonClickListener implements View.OnClickListener {
	private final CalendarCreate activity;

	TitleButtonClickListener(CalendarCreate activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
