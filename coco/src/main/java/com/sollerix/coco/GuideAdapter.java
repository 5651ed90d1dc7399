package com.sollerix.coco;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Pages of CalendarGuide's gallery: the guide pictures, one page each, filling the gallery.
 */
@SuppressWarnings("deprecation")
class GuideAdapter extends BaseAdapter {
	private static final int[] imageResIds = { R.drawable.scene1, R.drawable.scene2, R.drawable.scene3 };

	final Context context;
	final CalendarGuide activity;

	GuideAdapter(Context context, CalendarGuide activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return imageResIds.length;
	}

	@Override
	public Object getItem(int position) {
		return imageResIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageResource(imageResIds[position]);
		return imageView;
	}
}
