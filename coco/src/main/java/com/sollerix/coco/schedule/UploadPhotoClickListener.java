package com.sollerix.coco.schedule;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.PhotoChooser;

/**
 * Adds a picture to the event's schedule through PhotoChooser; request code 6 makes
 * PublicScheduleActivity reload the schedule's pictures when the chooser returns.
 */
class UploadPhotoClickListener implements View.OnClickListener {
	final HuodongScheduleActivity activity;

	UploadPhotoClickListener(HuodongScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PhotoChooser.class);
		intent.putParcelableArrayListExtra("list", activity.scheduleImages);
		intent.putExtra("uuid", activity.schedule.getUuid());
		activity.startActivityForResult(intent, 6);
	}
}
