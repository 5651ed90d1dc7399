package com.sollerix.coco.schedule;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sollerix.coco.entities.ScheduleImage;
import com.sollerix.coco.utils.BitmapUtils;

/**
 * Puts one picture into its thumbnail: a local picture (visible 1) is decoded from its path, any
 * other is loaded from its title URL.
 */
class ImageLoadCallback extends SimpleImageLoadingListener {
	final SchedulePreviewActivity activity;
	final ImageView imageView;

	ImageLoadCallback(SchedulePreviewActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	void load(ScheduleImage image) {
		if (image.visible == 1) {
			Bitmap bitmap = BitmapUtils.decodeRotatedBitmap(activity, image.imageUrl);
			if (bitmap != null)
				imageView.setImageBitmap(bitmap);
		} else if (image.title != null && !image.title.equals("")) {
			ImageLoader.getInstance().loadImage(image.title, this);
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null && !activity.isFinishing())
			imageView.setImageBitmap(loadedImage);
	}
}
