package com.sollerix.coco.groupcalendar;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.SearchGroupCalendarActivity;

/**
 * The "join a group" row opens the search, where a group is found and joined by code or
 * approval.
 */
class MyGroupJoinClickListener implements View.OnClickListener {
	final MyGroupActivity activity;

	MyGroupJoinClickListener(MyGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SearchGroupCalendarActivity.class));
	}
}
