/*
 * Opens the gallery for a tapped image view, passing the view's Integer tag to the presenter's
 * openGallery.
 */
package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ImageClickListener implements View.OnClickListener {
	final SchedulePreviewActivity activity;

	ImageClickListener(SchedulePreviewActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(this.activity, "600_SchedulePreviewActivity", "\u67e5\u770b\u56fe\u7247");
		// The event is logged before this line, so it is recorded even when the tag is not an
		// Integer and the cast throws.
		this.activity.presenter.openGallery((Integer)v.getTag());
	}
}
