package com.sollerix.coco;

import android.content.Intent;

import com.sollerix.coco.view.month.DateLongPressListener;
import com.sollerix.coco.view.month.MonthView;

import java.util.Calendar;

/** A long press on a day of MonthActivity's sheet selects it and opens the schedule editor (request 2). */
class DateLongPressHandler implements DateLongPressListener {
	final MonthActivity activity;

	DateLongPressHandler(MonthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateLongPress(MonthView view, Calendar date) {
		view.setSelected(date);
		activity.startActivityForResult(new Intent(activity, AllEdit.class), 2);
	}
}
