package com.sollerix.coco;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;

import java.util.ArrayList;
import java.util.List;

/**
 * loadAll's work off the main thread: every stored schedule becomes a row of
 * SearchCalendarOrSchedule.allSchedules; the handler then shows them.
 */
class SearchImportThread extends Thread {
	final SearchCalendarOrSchedule activity;

	SearchImportThread(SearchCalendarOrSchedule activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List items = new ArrayList();
		for (Schedule schedule : new CalendarScheduleStore(activity).searchSchedules("")) {
			items.add(activity.new ScheduleItem(schedule));
		}
		SearchCalendarOrSchedule.allSchedules = items;
		activity.handler.sendEmptyMessage(0);
	}
}
