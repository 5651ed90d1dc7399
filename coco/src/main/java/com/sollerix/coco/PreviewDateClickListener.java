package com.sollerix.coco;

import android.app.Activity;

import com.sollerix.coco.view.month.DateClickListener;
import com.sollerix.coco.view.month.MonthView;

import java.util.Calendar;

/** A tap on a day of a calendar's month sheet (Preview, SharePreview, MonthActivity) selects that day. */
class PreviewDateClickListener implements DateClickListener {
	final Activity activity;

	PreviewDateClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateClick(MonthView view, Calendar date) {
		view.setSelected(date);
	}
}
