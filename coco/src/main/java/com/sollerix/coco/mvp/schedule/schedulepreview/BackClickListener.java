/*
 * Hands the back button to the presenter's onBackPressed and then logs the click as an analytics
 * event through MobclickAgent.
 */
package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class BackClickListener implements View.OnClickListener {
	final SchedulePreviewActivity activity;

	BackClickListener(SchedulePreviewActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		this.activity.presenter.onBackPressed();
		// The event is logged after the presenter call, under the "600_SchedulePreviewActivity" id
		// shared with Edit and Delete.
		MobclickAgent.onEvent(this.activity, "600_SchedulePreviewActivity", "\u8fd4\u56de");
	}
}
