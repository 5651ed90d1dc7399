/*
 * Callback for the quote image. When loading ends in success or failure it triggers the screenshot
 * in EverydayWords, so sharing becomes available either way; a cancelled load captures nothing.
 */
package com.sollerix.coco.mvp.more.edwords;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sollerix.coco.utils.BitmapUtils;

class ImageLoadListener implements ImageLoadingListener {

	private final EverydayWords words;
	private final ImageView imageView;

	ImageLoadListener(EverydayWords words, ImageView imageView) {
		this.words = words;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		words.captureScreenshot();
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The loaded bitmap is made circular before display, and the capture comes after so the
		// screenshot includes it.
		Bitmap round = BitmapUtils.makeCircleBitmap(loadedImage, imageUri + "_round", 0, 0);
		imageView.setImageBitmap(round);
		words.captureScreenshot();
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}
}
