package com.sollerix.coco.view;

import android.content.Context;
import android.widget.BaseAdapter;

/** A fixed list of the side menu's labelled entries (string ids); the subclass draws each entry. */
abstract class LabelAdapter extends BaseAdapter {
	final Menu owner;
	final Context context;
	private final int[] labels;

	LabelAdapter(Menu owner, Context context, int[] labels) {
		this.owner = owner;
		this.context = context;
		this.labels = labels;
	}

	@Override
	public int getCount() {
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		return labels[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
