package com.sollerix.coco;

import android.view.View;

/**
 * "Hide icon" row of CalendarDayListSettings: stores view mode 1 and marks the settings changed.
 */
class ShowIconOffClickListener implements View.OnClickListener {
	private final CalendarDayListSettings activity;

	ShowIconOffClickListener(CalendarDayListSettings activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updateViewMode(1);
		activity.settingsChanged = true;
	}
}
