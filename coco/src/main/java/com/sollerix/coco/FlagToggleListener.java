package com.sollerix.coco;

import android.view.View;
import android.widget.LinearLayout;

import com.sollerix.coco.entities.FlagStore;

/**
 * The "flag today" switch of CalendarEdit: flips it and stores it under the calendar's id.
 */
class FlagToggleListener implements View.OnClickListener {
	final CalendarEdit activity;
	final LinearLayout toggle;

	FlagToggleListener(CalendarEdit activity, LinearLayout toggle) {
		this.activity = activity;
		this.toggle = toggle;
	}

	@Override
	public void onClick(View v) {
		activity.flagged = !activity.flagged;
		FlagStore.setFlag(activity, activity.calendar.getId(), activity.flagged);
		toggle.setBackgroundResource(activity.flagged ? R.drawable.push_on : R.drawable.push_off);
		activity.modified = true;
	}
}
