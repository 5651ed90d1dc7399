package com.sollerix.coco.schedule;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sollerix.coco.entities.ScheduleImage;
import com.sollerix.coco.publiccalendar.actions.EventActions;

/**
 * Loads the first picture of a public schedule and shares it on the given channel; a picture that
 * fails to load (or has no address) is replaced by the plain share picture.
 */
class ImageCallback extends SimpleImageLoadingListener {
	final PublicScheduleActivity activity;
	final int channel;

	ImageCallback(PublicScheduleActivity activity, int channel) {
		this.activity = activity;
		this.channel = channel;
	}

	void load(ScheduleImage image) {
		if (image.visible == 1) {
			Bitmap bitmap = com.sollerix.coco.utils.BitmapUtils.decodeRotatedBitmap(activity, image.imageUrl);
			if (bitmap != null) {
				activity.startShare(bitmap, channel);
				return;
			}
		}
		ImageLoader.getInstance().loadImage(image.title, this);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage == null)
			loadedImage = EventActions.getShareBitmap(activity, null);
		activity.startShare(loadedImage, channel);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		activity.startShare(EventActions.getShareBitmap(activity, null), channel);
	}
}
