package com.sollerix.coco;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Rows of WidgetSetup.items: the calendar's title and, for a selected calendar, the check mark.
 */
class WidgetSetupAdapter extends BaseAdapter {
	private final WidgetSetup setup;
	private final Context context;

	WidgetSetupAdapter(WidgetSetup setup, Context context) {
		this.setup = setup;
		this.context = context;
	}

	@Override
	public int getCount() {
		return setup.items.size();
	}

	@Override
	public Object getItem(int position) {
		return setup.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		setup.selectedItem = setup.items.get(position);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		TextView title = new TextView(context);
		title.setText(setup.selectedItem.title);
		row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		ImageView check = new ImageView(context);
		if (setup.selectedItem.selected) {
			check.setBackgroundResource(R.drawable.option_check);
		} else {
			check.setVisibility(View.INVISIBLE);
		}
		row.addView(check);
		return row;
	}
}
