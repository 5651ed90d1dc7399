package com.sollerix.coco;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecommApp's rows: each app's name over its description.
 */
class RecommAdapter extends BaseAdapter {
	final RecommApp activity;
	private final Context context;
	private final List<RecommAppItem> items = new ArrayList<RecommAppItem>();

	RecommAdapter(Context context, RecommApp activity) {
		this.context = context;
		this.activity = activity;
	}

	void addItem(RecommAppItem item) {
		items.add(item);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public RecommAppItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, android.R.layout.simple_list_item_2, null);
		}
		RecommAppItem item = getItem(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item.name);
		((TextView) convertView.findViewById(android.R.id.text2)).setText(item.desc);
		return convertView;
	}
}
