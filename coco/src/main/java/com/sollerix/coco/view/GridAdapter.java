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
 * Cells of the side menu's top grid: the account (the menu's round avatar), today, and the
 * messages.
 */
class GridAdapter extends LabelAdapter {
	static final int ACTION_ACCOUNT = 0;
	static final int ACTION_TODAY = 1;
	static final int ACTION_MESSAGES = 2;

	private static final int[] LABELS = { R.string.menu_account, R.string.today, R.string.menu_messages };

	GridAdapter(Menu owner, Context context) {
		super(owner, context, LABELS);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		float density = context.getResources().getDisplayMetrics().density;
		LinearLayout cell = new LinearLayout(context);
		cell.setOrientation(LinearLayout.VERTICAL);
		cell.setGravity(Gravity.CENTER_HORIZONTAL);
		if (position == ACTION_ACCOUNT) {
			ImageView avatar = new ImageView(context);
			avatar.setImageBitmap(owner.roundedIconBitmap);
			cell.addView(avatar, new LinearLayout.LayoutParams((int) (48 * density), (int) (48 * density)));
		}
		TextView label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		label.setText(LABELS[position]);
		cell.addView(label);
		return cell;
	}
}
