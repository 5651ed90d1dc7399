package com.sollerix.coco;

import android.view.View;

/**
 * "Show icon" row of CalendarDayListSettings: stores view mode 0 and marks the settings changed.
 */
class ShowIconOnClickListener implements View.OnClickListener {
	private final CalendarDayListSettings activity;

	ShowIconOnClickListener(CalendarDayListSettings activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updateViewMode(0);
		activity.settingsChanged = true;
	}
}
