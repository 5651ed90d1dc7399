package com.sollerix.coco;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of Tool's side menus: the entry's icon and title, a divider below it when showDivider is
 * set, and on the right menu (showState) the on/off state of the entry's setting.
 */
class MenuAdapter extends BaseAdapter {
	private final Context context;
	private final List<ToolMenuItem> items;
	private final boolean showState;

	MenuAdapter(Context context, Tool tool, List<ToolMenuItem> items, boolean showState) {
		this.context = context;
		this.items = items;
		this.showState = showState;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ToolMenuItem item = items.get(position);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.VERTICAL);
		LinearLayout line = new LinearLayout(context);
		line.setOrientation(LinearLayout.HORIZONTAL);
		line.setGravity(Gravity.CENTER_VERTICAL);
		TextView title = new TextView(context);
		title.setText(item.titleRes);
		title.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
		line.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		if (showState) {
			TextView state = new TextView(context);
			state.setText(item.state ? "ON" : "OFF");
			line.addView(state);
		}
		row.addView(line);
		if (item.showDivider) {
			View divider = new View(context);
			divider.setBackgroundColor(0xffdddddd);
			row.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}
		return row;
	}
}
