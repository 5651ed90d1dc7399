package com.sollerix.coco;

import android.view.View;
import android.widget.AdapterView;

import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.schedule.ScheduleOpener;

/**
 * A schedule tapped in CalendarEdit's list opens as schedules open anywhere in the app.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {
	final CalendarEdit activity;

	ListItemClickListener(CalendarEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (!(item instanceof Schedule))
			return;
		Schedule schedule = (Schedule) item;
		long begin = schedule.getBegin() == null ? 0 : schedule.getBegin().getTime();
		ScheduleOpener.openSchedule(activity, schedule.getId(), schedule.getSuuid(), schedule.getCalendarId(), 0, begin);
	}
}
