package com.sollerix.coco.schedule;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.GalleryActivity;

/** A thumbnail of the older preview opens the gallery at that picture; its tag holds the index. */
class PreviewImageClickListener implements View.OnClickListener {
	final SchedulePreviewActivity activity;

	PreviewImageClickListener(SchedulePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.images == null || activity.images.size() == 0)
			return;
		Intent intent = new Intent();
		intent.setClass(activity, GalleryActivity.class);
		intent.putParcelableArrayListExtra("list", activity.images);
		intent.putExtra("selected", (Integer) v.getTag());
		activity.startActivity(intent);
	}
}
