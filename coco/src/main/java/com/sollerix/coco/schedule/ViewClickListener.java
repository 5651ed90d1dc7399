package com.sollerix.coco.schedule;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.GalleryActivity;

/**
 * A tap on one picture of the public schedule's pager opens the gallery at that picture; the page
 * view's tag holds its index.
 */
class ViewClickListener implements View.OnClickListener {
	final PublicScheduleActivity activity;

	ViewClickListener(PublicScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.scheduleImages == null || activity.scheduleImages.size() == 0)
			return;
		Intent intent = new Intent();
		intent.setClass(activity, GalleryActivity.class);
		intent.putParcelableArrayListExtra("list", activity.scheduleImages);
		if (v.getTag() instanceof Integer)
			intent.putExtra("selected", (Integer) v.getTag());
		activity.startActivity(intent);
	}
}
