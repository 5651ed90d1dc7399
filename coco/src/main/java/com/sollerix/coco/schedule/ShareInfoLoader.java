package com.sollerix.coco.schedule;

import android.os.AsyncTask;

import com.sollerix.coco.entities.ScheduleImage;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Reloads the public schedule's pictures (its "pics" extension or the pictures kept locally for
 * its uuid) off the main thread; when there are any, they fill scheduleImages and the pager shows.
 */
class ShareInfoLoader extends AsyncTask<Void, Void, ArrayList<ScheduleImage>> {
	final PublicScheduleActivity activity;

	ShareInfoLoader(PublicScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<ScheduleImage> doInBackground(Void... params) {
		return ScheduleHelper.loadSchedulePics(activity, activity.schedule);
	}

	@Override
	protected void onPostExecute(ArrayList<ScheduleImage> images) {
		if (activity.isFinishing() || images == null || images.size() == 0)
			return;
		Collections.sort(images);
		activity.scheduleImages = images;
		activity.showImages(null);
	}
}
