/*
 * Logs an analytics event for the link click, then asks the presenter to open the schedule's
 * linked URL, so the event is counted even if opening fails.
 */
package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class LinkClickListener implements View.OnClickListener {
	final SchedulePreviewActivity activity;

	LinkClickListener(SchedulePreviewActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(this.activity, "600_SchedulePreviewActivity", "\u94fe\u63a5\u70b9\u51fb");
		this.activity.presenter.openLinkedUrl();
	}
}
