package com.sollerix.coco.schedule;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.R;

/** The detail row opens the schedule's detail page (its URL) in the web screen. */
class DetailClickListener implements View.OnClickListener {
	final PublicScheduleActivity activity;

	DetailClickListener(PublicScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, HuodongWebView.class);
		intent.putExtra("title", activity.getString(R.string.event_details));
		intent.putExtra("url", activity.schedule.getUrl());
		activity.startActivity(intent);
	}
}
