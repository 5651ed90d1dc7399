package com.sollerix.coco;

import com.sollerix.android.calendar365.calendar.CalendarDao;

/**
 * Stores the calendar Preview shows in the local calendar store (unless it is there already),
 * then tells PreviewHandler: 1 when it is stored, 0 when storing failed.
 */
class CopyDataThread extends Thread {
	final Preview activity;

	CopyDataThread(Preview activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		boolean stored = false;
		if (activity.calendar365 != null) {
			CalendarDao dao = new CalendarDao(activity);
			long id = activity.calendar365.getId();
			stored = dao.getCalendar(id) != null || dao.insertCalendar(activity.calendar365) != 0;
		}
		activity.handler.sendEmptyMessage(stored ? 1 : 0);
	}
}
