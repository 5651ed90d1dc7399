package com.sollerix.coco;

import android.view.View;
import android.widget.LinearLayout;

import com.sollerix.android.calendar365.calendar.CalendarDbHelper;

/**
 * The update notice switch of a followed calendar in CalendarEdit: flips it and stores it in the
 * calendar row (update_notice).
 */
class NoticeToggleListener implements View.OnClickListener {
	final CalendarEdit activity;
	final LinearLayout toggle;
	final CalendarDbHelper dbHelper;

	NoticeToggleListener(CalendarEdit activity, LinearLayout toggle, CalendarDbHelper dbHelper) {
		this.activity = activity;
		this.toggle = toggle;
		this.dbHelper = dbHelper;
	}

	@Override
	public void onClick(View v) {
		activity.noticeOn = !activity.noticeOn;
		activity.calendar.setNoticeOn(activity.noticeOn);
		activity.calendar.setVisible(activity.noticeOn);
		dbHelper.updateCalendar(activity.calendar);
		toggle.setBackgroundResource(activity.noticeOn ? R.drawable.push_on : R.drawable.push_off);
		activity.modified = true;
	}
}
