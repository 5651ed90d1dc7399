/*
 * Asks the presenter to confirm a delete, then logs the click as two analytics events.
 */
package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class DeleteClickListener implements View.OnClickListener {
	final SchedulePreviewActivity activity;

	DeleteClickListener(SchedulePreviewActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		this.activity.presenter.confirmDelete();
		// The same click is recorded under both the "600_" and "640_" event ids, and each has its
		// own label.
		MobclickAgent.onEvent(this.activity, "600_SchedulePreviewActivity", "\u5220\u9664");
		MobclickAgent.onEvent(this.activity, "640_SchedulePreviewActivity", "\u5220\u9664\u65e5\u7a0b");
	}
}
