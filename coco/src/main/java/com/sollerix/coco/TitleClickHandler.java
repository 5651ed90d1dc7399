package com.sollerix.coco;

import android.widget.Toast;

import com.sollerix.coco.view.month.MonthView;
import com.sollerix.coco.view.month.TitleClickListener;

/** A tap on the title of MonthActivity's sheet shows the calendar's description. */
class TitleClickHandler implements TitleClickListener {
	final MonthActivity activity;

	TitleClickHandler(MonthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTitleClick(MonthView view) {
		if (activity.calendar == null)
			return;
		String description = activity.calendar.getDescription();
		if (description != null && description.length() > 0)
			Toast.makeText(activity, description, Toast.LENGTH_LONG).show();
	}
}
