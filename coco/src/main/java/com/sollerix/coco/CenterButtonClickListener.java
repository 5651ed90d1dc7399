package com.sollerix.coco;

import android.view.View;

/**
 * The centre title button of CalendarNav switches whether hidden calendars are shown in the grid
 * and loads the grid again. CalendarNav keeps that button hidden.
 */
class CenterButtonClickListener implements View.OnClickListener {
	private final CalendarNav activity;

	CenterButtonClickListener(CalendarNav activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CalendarNav.showHidden = !CalendarNav.showHidden;
		activity.loadCalendars(activity, CalendarNav.showHidden, activity.loadAvatars);
		CalendarNav.gridAdapter.notifyDataSetChanged();
	}
}
