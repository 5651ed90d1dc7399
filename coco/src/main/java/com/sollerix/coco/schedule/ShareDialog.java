package com.sollerix.coco.schedule;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.sollerix.coco.share.ShareActivity;
import com.sollerix.coco.utils.BitmapUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

/**
 * Shares the schedule of the older preview with a picture: the picture is written to the cache
 * behind a progress dialog, then the share screen lists the targets.
 */
class ShareDialog extends ProgressDialogTask<Void, Void, String> {
	final SchedulePreviewActivity activity;
	final Bitmap bitmap;

	ShareDialog(Context context, SchedulePreviewActivity activity, Bitmap bitmap) {
		super(context);
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	protected String doInBackground(Void... params) {
		return bitmap == null ? null : BitmapUtils.saveToCache(activity, bitmap);
	}

	@Override
	protected void dismissDialog(String imagePath) {
		super.dismissDialog(imagePath);
		Intent intent = new Intent(activity, ShareActivity.class);
		intent.putExtra("content", activity.schedule.getTitle());
		intent.putExtra("cid", activity.schedule.getCalendarId());
		if (imagePath != null)
			intent.putExtra("image", imagePath);
		activity.startActivity(intent);
	}
}
