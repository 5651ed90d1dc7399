package com.sollerix.coco;

import com.sollerix.android.calendar365.calendar.Schedule;

/**
 * One row of SearchSchedule's result list: the matching schedule and the time text shown for it.
 */
class SearchResultItem {
	long scheduleId;
	String title;
	String description;
	String timeText;
	Schedule schedule;
}
