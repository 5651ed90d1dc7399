package com.sollerix.coco.template;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollerix.coco.R;

import java.util.List;

/**
 * The themes (ThemeInfo) as a grid: each cell shows the theme's small picture and its name (the
 * themes of the user's own category are called custom); the picked theme is shaded.
 */
class ThemeGridAdapter extends BaseAdapter {
	final Context context;
	final ThemeReplace activity;
	final List themes;

	ThemeGridAdapter(Context context, ThemeReplace activity, List themes) {
		this.context = context;
		this.activity = activity;
		this.themes = themes;
	}

	boolean isPicked(int position) {
		return activity != null && activity.selectedPosition == position;
	}

	@Override
	public int getCount() {
		return themes == null ? 0 : themes.size();
	}

	@Override
	public Object getItem(int position) {
		return themes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return ((ThemeInfo) themes.get(position)).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout cell;
		if (convertView instanceof LinearLayout) {
			cell = (LinearLayout) convertView;
		} else {
			cell = new LinearLayout(context);
			cell.setOrientation(LinearLayout.VERTICAL);
			cell.setGravity(Gravity.CENTER_HORIZONTAL);
			int size = context.getResources().getDisplayMetrics().widthPixels / 3;
			ImageView picture = new ImageView(context);
			picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
			cell.addView(picture, new LinearLayout.LayoutParams(size, size * 16 / 9));
			cell.addView(new TextView(context));
		}
		ThemeInfo theme = (ThemeInfo) themes.get(position);
		ImageView picture = (ImageView) cell.getChildAt(0);
		picture.setImageDrawable(null);
		ImageLoader.getInstance().displayImage(theme.getSmallBackgroundUrl(), picture);
		TextView name = (TextView) cell.getChildAt(1);
		if (theme.isCustom()) {
			name.setText(R.string.custom);
		} else {
			name.setText(theme.getName());
		}
		cell.setBackgroundColor(isPicked(position) ? Color.LTGRAY : Color.TRANSPARENT);
		return cell;
	}
}
