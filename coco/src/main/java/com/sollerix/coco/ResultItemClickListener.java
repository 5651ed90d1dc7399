package com.sollerix.coco;

import android.view.View;
import android.widget.AdapterView;

import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.schedule.ScheduleOpener;

/**
 * A tapped local schedule of SearchCalendarOrSchedule opens.
 */
class ResultItemClickListener implements AdapterView.OnItemClickListener {
	final SearchCalendarOrSchedule activity;

	ResultItemClickListener(SearchCalendarOrSchedule activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Schedule schedule = (Schedule) parent.getItemAtPosition(position);
		ScheduleOpener.openSchedule(activity, schedule.getId(), null, 0, Long.MIN_VALUE, Long.MIN_VALUE);
	}
}
