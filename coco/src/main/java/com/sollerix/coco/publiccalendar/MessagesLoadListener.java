package com.sollerix.coco.publiccalendar;

import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.publiccalendar.task.LoadMessagesTask;

import java.util.List;

/**
 * Puts the loaded messages into the list.
 */
class MessagesLoadListener implements LoadMessagesTask.Listener {
	final MessageActivity activity;

	MessagesLoadListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoaded(List<Schedule> events) {
		if (!activity.isFinishing())
			activity.showMessages(events);
	}
}
