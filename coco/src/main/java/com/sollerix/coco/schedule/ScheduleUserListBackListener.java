/*
 * Back handler for ScheduleUserListActivity: it logs an analytics event only when source is 1, 2
 * or 3, then finishes in every case.
 */
package com.sollerix.coco.schedule;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ScheduleUserListBackListener implements View.OnClickListener {
	final ScheduleUserListActivity activity;

	ScheduleUserListBackListener(ScheduleUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.source == 1 || activity.source == 2 || activity.source == 3)
			MobclickAgent.onEvent(activity, "640_ScheduleUserListActivity", "返回");
		activity.finish();
	}
}
