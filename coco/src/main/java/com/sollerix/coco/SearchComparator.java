package com.sollerix.coco;

import java.util.Comparator;

/**
 * Orders SearchCalendar's results by subscriber count, the most subscribed first.
 */
class SearchComparator implements Comparator<CalendarItem> {
	final SearchCalendar activity;

	SearchComparator(SearchCalendar activity) {
		this.activity = activity;
	}

	@Override
	public int compare(CalendarItem a, CalendarItem b) {
		return b.subscriberCount - a.subscriberCount;
	}
}
