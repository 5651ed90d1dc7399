package com.sollerix.coco;

import android.graphics.Bitmap;

/**
 * Runs after CalendarEdit's month view had time to draw: hands a copy of its drawing cache to the
 * callback (the cache itself belongs to the view). Nothing is handed on when the view drew
 * nothing.
 */
class DelayedCallbackRunnable implements Runnable {
	final CalendarEdit activity;
	final ImageCallback callback;

	DelayedCallbackRunnable(CalendarEdit activity, ImageCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (activity.calendarView == null || callback == null)
			return;
		Bitmap cache = activity.calendarView.getDrawingCache();
		if (cache == null || cache.isRecycled())
			return;
		callback.onImage(cache.copy(Bitmap.Config.ARGB_8888, false));
	}
}
