package com.sollerix.coco.schedule;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollerix.coco.entities.ScheduleImage;
import com.sollerix.coco.utils.BitmapUtils;

/**
 * The public schedule's pictures, one page each: a local picture (visible 1) is decoded from its
 * path, any other is loaded from its title URL. Each page opens the gallery when tapped.
 */
class ImagePagerAdapter extends PagerAdapter {
	final PublicScheduleActivity activity;

	ImagePagerAdapter(PublicScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.scheduleImages == null ? 0 : activity.scheduleImages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(activity);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setTag(position);
		imageView.setOnClickListener(activity.viewClickListener);
		ScheduleImage image = activity.scheduleImages.get(position);
		if (image.visible == 1) {
			Bitmap bitmap = BitmapUtils.decodeRotatedBitmap(activity, image.imageUrl);
			if (bitmap != null)
				imageView.setImageBitmap(bitmap);
		} else if (image.title != null && !image.title.equals("")) {
			ImageLoader.getInstance().displayImage(image.title, imageView);
		}
		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// Lets notifyDataSetChanged drop the pages of a cleared list.
		return POSITION_NONE;
	}
}
