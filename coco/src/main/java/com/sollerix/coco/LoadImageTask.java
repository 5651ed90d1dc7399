package com.sollerix.coco;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.sollerix.coco.entities.CalendarDetail;
import com.sollerix.coco.utils.BitmapLoader;

/**
 * Reads the calendar's picture for CalendarEdit's header off the main thread, fetching it when it
 * is not on the device yet (the header first shows what is at hand).
 */
class LoadImageTask extends AsyncTask<Void, Void, Bitmap> {
	final CalendarEdit activity;

	LoadImageTask(CalendarEdit activity) {
		this.activity = activity;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		if (activity.calendar == null)
			return null;
		return BitmapLoader.loadAvatar(activity, new CalendarDetail(activity.calendar.getImageSrc()).getImagePath(), false, true);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null && !activity.isFinishing())
			((ImageView) activity.findViewById(R.id.calendar_image)).setImageBitmap(bitmap);
	}
}
