package com.sollerix.coco;

import android.view.View;

import com.sollerix.coco.tasks.UnsubscribeTask;

/**
 * The unsubscribe button that CalendarEdit shows for a followed calendar: leaves it on the server;
 * SubscribeResultCallback then drops the local copy and closes the screen.
 */
class DeleteClickListener implements View.OnClickListener {
	final CalendarEdit activity;

	DeleteClickListener(CalendarEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new UnsubscribeTask(activity, true, new SubscribeResultCallback(activity)).execute(activity.subscribedId);
	}
}
