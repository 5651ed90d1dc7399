package com.sollerix.coco.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Background and share images: fitting a picture to the screen, and saving one to the cache for
 * the share screen (its "image" extra is a local path).
 */
public class BitmapUtils2 {

	/**
	 * Scales the bitmap to cover width x height, keeping its proportions, crops the centre and
	 * turns it by degree. Returns the input when it is null or the size is not positive.
	 */
	public static Bitmap scaleBitmap(Context context, Bitmap bitmap, int width, int height, int degree) {
		if (bitmap == null || width <= 0 || height <= 0) {
			return bitmap;
		}
		float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		int cropW = Math.min(bitmap.getWidth(), Math.round(width / scale));
		int cropH = Math.min(bitmap.getHeight(), Math.round(height / scale));
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		if (degree != 0) {
			matrix.postRotate(degree);
		}
		return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cropW) / 2, (bitmap.getHeight() - cropH) / 2,
				cropW, cropH, matrix, true);
	}

	/** The cache path of the saved JPEG, or null when nothing was written. */
	public static String saveToFile(Context context, Bitmap bitmap) {
		return BitmapUtils.saveToCache(context, bitmap);
	}

	public static String toShareImage(Context context, Bitmap bitmap) {
		return BitmapUtils.saveToCache(context, bitmap);
	}
}
