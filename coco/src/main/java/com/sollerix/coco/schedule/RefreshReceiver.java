package com.sollerix.coco.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Told when the schedules or their pictures change; the older preview then reloads its schedule
 * and redraws (loadSchedule closes the screen when the schedule is gone).
 */
class RefreshReceiver extends BroadcastReceiver {
	final SchedulePreviewActivity activity;

	RefreshReceiver(SchedulePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.loadSchedule())
			activity.refreshViews();
	}
}
