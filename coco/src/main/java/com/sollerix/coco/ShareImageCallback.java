package com.sollerix.coco;

import android.graphics.Bitmap;

/**
 * The drawn month view of a built-in calendar goes out as the calendar's picture: shared as a
 * link, or with the invite; the picture is freed once it is saved.
 */
class ShareImageCallback implements ImageCallback {
	final CalendarEdit activity;
	final boolean shareLink;

	ShareImageCallback(CalendarEdit activity, boolean shareLink) {
		this.activity = activity;
		this.shareLink = shareLink;
	}

	@Override
	public void onImage(Bitmap bitmap) {
		if (shareLink)
			activity.shareCalendar(true, bitmap);
		else
			activity.startInvite(bitmap);
		bitmap.recycle();
	}
}
