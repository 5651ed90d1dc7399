package com.sollerix.coco;

import android.widget.Toast;

import com.sollerix.coco.tasks.SubscribeTask;
import com.sollerix.coco.utils.NetworkUtils;
import com.sollerix.coco.view.month.CalendarSetup;
import com.sollerix.coco.view.month.MonthView;

/** MonthActivity's subscribe button: subscribes the calendar shown unless it is subscribed already. */
class DateHighlightSetup implements CalendarSetup {
	final MonthActivity activity;

	DateHighlightSetup(MonthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSetup(MonthView view) {
		if (com.sollerix.coco.utils.CalendarSubscriptions.isSubscribed(activity, activity.calendarId))
			return;
		if (NetworkUtils.isNetworkAvailable(activity))
			new SubscribeTask(activity, "subscribe", new SubscribeCallback(activity)).start(Long.valueOf(activity.calendarId));
		else
			Toast.makeText(activity, R.string.hint_connect_failed, Toast.LENGTH_LONG).show();
	}
}
