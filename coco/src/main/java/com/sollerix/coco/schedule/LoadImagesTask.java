package com.sollerix.coco.schedule;

import android.os.AsyncTask;

import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.entities.ScheduleImage;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Reads the schedule's pictures (its "pics" extension or the ones kept locally for its uuid) off
 * the main thread, then the older preview shows them as a row of thumbnails.
 */
class LoadImagesTask extends AsyncTask<Schedule, Void, ArrayList<ScheduleImage>> {
	final SchedulePreviewActivity activity;

	LoadImagesTask(SchedulePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<ScheduleImage> doInBackground(Schedule... schedules) {
		return ScheduleHelper.loadSchedulePics(activity, schedules[0]);
	}

	@Override
	protected void onPostExecute(ArrayList<ScheduleImage> result) {
		if (activity.isFinishing())
			return;
		if (result == null)
			result = new ArrayList<ScheduleImage>();
		Collections.sort(result);
		activity.images = result;
		activity.initImageRow();
		activity.showImages(null);
	}
}
