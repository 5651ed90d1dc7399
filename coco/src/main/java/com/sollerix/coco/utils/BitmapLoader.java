package com.sollerix.coco.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Synchronous bitmap loads for calendar avatars, logos and popup pictures: from the app's assets,
 * from a local file, or for an http(s) address from the image loader's disk cache (download asks
 * for a background load when the image is not cached yet; the call then answers null). round
 * crops the result to a circle.
 */
public class BitmapLoader {

	public static Bitmap loadBitmap(Context context, String path) {
		return loadScaledBitmap(context, path, false, true, false, 1);
	}

	public static Bitmap loadBitmap(Context context, String path, boolean fromAssets, boolean download) {
		return loadScaledBitmap(context, path, fromAssets, download, false, 1);
	}

	public static Bitmap loadBitmap(Context context, String path, boolean fromAssets, boolean download, boolean round) {
		return loadScaledBitmap(context, path, fromAssets, download, round, 1);
	}

	/** A calendar avatar: always cropped round. */
	public static Bitmap loadAvatar(Context context, String path, boolean fromAssets, boolean download) {
		return loadScaledBitmap(context, path, fromAssets, download, true, 1);
	}

	public static Bitmap loadScaledBitmap(Context context, String path, boolean fromAssets, boolean download,
			boolean round, int sampleSize) {
		if (context == null || path == null || path.length() == 0) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = Math.max(1, sampleSize);
		Bitmap bitmap = null;
		try {
			if (fromAssets) {
				InputStream in = context.getAssets().open(path);
				try {
					bitmap = BitmapFactory.decodeStream(in, null, options);
				} finally {
					in.close();
				}
			} else if (path.startsWith("http://") || path.startsWith("https://")) {
				com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
				if (!loader.isInited()) {
					return null;
				}
				File file = loader.getDiskCache().get(path);
				if (file != null && file.exists()) {
					bitmap = BitmapFactory.decodeFile(file.getPath(), options);
				} else if (download) {
					// not cached: starts the background load, a later call finds the file
					return ImageLoader.loadCachedBitmap(context, path);
				}
			} else {
				String file = path.startsWith("file://") ? path.substring("file://".length()) : path;
				bitmap = BitmapFactory.decodeFile(file, options);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (OutOfMemoryError e) {
			return null;
		}
		if (bitmap != null && round) {
			bitmap = BitmapUtils.makeCircleBitmap(bitmap, null, 0, 0);
		}
		return bitmap;
	}
}
