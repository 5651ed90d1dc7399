package com.sollerix.coco.fragment;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Puts a network picture of ScheduleEditFragment into its image view as a thumbnail of the given
 * size once it has loaded.
 */
class ThumbnailCallback extends SimpleImageLoadingListener {
	final ScheduleEditFragment fragment;
	final int width;
	final int height;
	final ImageView imageView;

	ThumbnailCallback(ScheduleEditFragment fragment, int width, int height, ImageView imageView) {
		this.fragment = fragment;
		this.width = width;
		this.height = height;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			imageView.setImageBitmap(ThumbnailUtils.extractThumbnail(loadedImage, width, height));
		}
	}
}
