package com.sollerix.coco.template;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The theme categories (ThemeCategory) as a list of their titles; the category shown (index) is
 * shaded.
 */
class ThemeListAdapter extends BaseAdapter {
	final Context context;
	final ThemeReplace activity;

	ThemeListAdapter(Context context, ThemeReplace activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.categories.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView title = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		title.setPadding(padding, padding, padding, padding);
		title.setGravity(Gravity.CENTER);
		title.setText(((ThemeCategory) activity.categories.get(position)).title);
		title.setBackgroundColor(position == activity.index ? Color.LTGRAY : Color.TRANSPARENT);
		return title;
	}
}
