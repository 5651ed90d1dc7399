package com.sollerix.coco.publiccalendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollerix.android.calendar365.calendar.ScheduleDao;

/**
 * Keeps the screen in step with the rest of the app: follow state of the calendar, the subscribed
 * mark of an updated event, and the go-to-today action.
 */
class UpdateReceiver extends BroadcastReceiver {
	final PublicActivity activity;

	UpdateReceiver(PublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("coco.action.subscribe.calendar".equals(action)) {
			activity.subscribed = true;
			activity.updateSubscribeButton();
		} else if ("coco.action.unsubscribe.calendar".equals(action)) {
			activity.subscribed = false;
			activity.updateSubscribeButton();
		} else if ("coco.action.group.go.today".equals(action)) {
			activity.resetToToday();
		} else if ("coco.action.schedule.update".equals(action)) {
			String uuid = intent.getStringExtra("uuid");
			if (uuid != null)
				activity.setSubscribeState(uuid,
						new ScheduleDao(context).getScheduleByUuid(uuid) != null);
		}
	}
}
