package com.sollerix.coco;

import java.util.Comparator;

/**
 * Orders SearchCalendarOrSchedule's online results by start time, earliest first.
 */
class ResultComparator implements Comparator<SearchCalendarOrSchedule.ScheduleItem> {
	final SearchCalendarOrSchedule activity;

	ResultComparator(SearchCalendarOrSchedule activity) {
		this.activity = activity;
	}

	@Override
	public int compare(SearchCalendarOrSchedule.ScheduleItem a, SearchCalendarOrSchedule.ScheduleItem b) {
		return a.startTime < b.startTime ? -1 : (a.startTime == b.startTime ? 0 : 1);
	}
}
