package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

/**
 * The owner line of an own calendar in CalendarEdit opens the description (signature) editor; a
 * saved description comes back as request 2, which closes the detail screen.
 */
class LayoutClickListener implements View.OnClickListener {
	final CalendarEdit activity;

	LayoutClickListener(CalendarEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CalendarSignature.class);
		intent.putExtra("id", activity.cid);
		intent.putExtra("name", activity.calendar.getName());
		intent.putExtra("signature", activity.calendar.getDescription());
		activity.startActivityForResult(intent, 2);
	}
}
