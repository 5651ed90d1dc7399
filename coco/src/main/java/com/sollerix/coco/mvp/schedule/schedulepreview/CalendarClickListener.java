/*
 * Asks the presenter to open the calendar the schedule belongs to, then records the click as an
 * analytics event.
 */
package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class CalendarClickListener implements View.OnClickListener {
	final SchedulePreviewActivity activity;

	CalendarClickListener(SchedulePreviewActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		this.activity.presenter.openScheduleCalendar();
		// Uses a separate "695_" event id, not the "600_" id that the back, edit and delete
		// buttons log under.
		MobclickAgent.onEvent(this.activity, "695_SchedulePreviewActivity", "\u6240\u5c5e\u65e5\u5386");
	}
}
