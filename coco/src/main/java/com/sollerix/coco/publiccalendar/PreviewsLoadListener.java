package com.sollerix.coco.publiccalendar;

import com.sollerix.coco.publiccalendar.task.LoadPreviewsTask;

import java.util.Map;

/**
 * Shows the loaded previews in the followed list.
 */
class PreviewsLoadListener implements LoadPreviewsTask.Listener {
	final MyPublicActivity activity;

	PreviewsLoadListener(MyPublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPreviewsLoaded(Map<Long, String> previews) {
		if (!activity.isFinishing())
			activity.adapter.setPreviews(previews);
	}
}
