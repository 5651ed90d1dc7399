/*
 * Opens the schedule editor through the presenter, then logs the click under the "600_" preview
 * event id.
 */
package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class EditClickListener implements View.OnClickListener {
	final SchedulePreviewActivity activity;

	EditClickListener(SchedulePreviewActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		this.activity.presenter.openEditor();
		MobclickAgent.onEvent(this.activity, "600_SchedulePreviewActivity", "\u7f16\u8f91");
	}
}
