package com.sollerix.coco.publiccalendar;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Puts the downloaded logo into the cover; on failure the placeholder stays.
 */
class CoverLoadingListener extends SimpleImageLoadingListener {
	final DetailActivity activity;

	CoverLoadingListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, android.view.View view, Bitmap loadedImage) {
		if (loadedImage != null && !activity.isFinishing())
			activity.coverImage.setImageBitmap(loadedImage);
	}
}
