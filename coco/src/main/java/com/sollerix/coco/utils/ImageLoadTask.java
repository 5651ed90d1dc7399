package com.sollerix.coco.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * Loads one image (an http(s) address, or a local file) off the main thread and puts it into the
 * image view, unless the view has been tagged with another address meanwhile. download lets an
 * address that is not cached yet be fetched (through the image loader, which caches it); round
 * crops the picture to a circle.
 */
public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

	private final Context context;
	private final ImageView imageView;
	private final boolean download;
	private final boolean round;
	private String url;

	public ImageLoadTask(Context context, ImageView imageView, boolean download, boolean round) {
		this.context = context;
		this.imageView = imageView;
		this.download = download;
		this.round = round;
	}

	/** The last part of a path or address, e.g. "a.png" for "http://host/icons/a.png". */
	public static String getFileName(String path) {
		if (path == null) {
			return null;
		}
		return path.substring(path.lastIndexOf('/') + 1);
	}

	@Override
	protected Bitmap doInBackground(String... urls) {
		url = urls[0];
		if (url == null || url.length() == 0) {
			return null;
		}
		com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		if (download && (url.startsWith("http://") || url.startsWith("https://")) && loader.isInited()) {
			Bitmap bitmap = loader.loadImageSync(url);
			if (bitmap != null && round) {
				bitmap = BitmapUtils.makeCircleBitmap(bitmap, null, 0, 0);
			}
			return bitmap;
		}
		return BitmapLoader.loadBitmap(context, url, false, false, round);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap == null || imageView == null) {
			return;
		}
		Object tag = imageView.getTag();
		if (tag == null || tag.equals(url)) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
