package com.sollerix.coco.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollerix.coco.R;

/**
 * Entries of the side menu's footer list: sync, settings and feedback. The sync row's icon is
 * handed to the menu as its syncIcon, which syncData turns while a sync runs.
 */
class MenuAdapter extends LabelAdapter {
	static final int ACTION_SYNC = 0;
	static final int ACTION_SETTINGS = 1;
	static final int ACTION_FEEDBACK = 2;

	private static final int[] LABELS = { R.string.menu_sync, R.string.menu_settings, R.string.menu_feedback };

	MenuAdapter(Menu owner, Context context) {
		super(owner, context, LABELS);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		float density = context.getResources().getDisplayMetrics().density;
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding((int) (16 * density), (int) (10 * density), (int) (16 * density), (int) (10 * density));
		if (position == ACTION_SYNC) {
			ImageView icon = new ImageView(context);
			icon.setImageResource(R.drawable.more_sync);
			row.addView(icon, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
			owner.syncIcon = icon;
		}
		TextView label = new TextView(context);
		label.setText(LABELS[position]);
		label.setPadding((int) (8 * density), 0, 0, 0);
		row.addView(label);
		return row;
	}
}
