package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

/**
 * The menu button of CalendarNav's title bar (drawn with selector_menu) opens the Menu screen.
 */
class RightButtonClickListener implements View.OnClickListener {
	private final CalendarNav activity;

	RightButtonClickListener(CalendarNav activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, Menu.class));
	}
}
