package com.sollerix.coco;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Rows of SearchSchedule: title, description and time of each matching schedule. A null list
 * counts as empty.
 */
class SearchResultAdapter extends ItemsAdapter<SearchResultItem> {
	final SearchSchedule activity;
	private final LayoutInflater inflater;

	SearchResultAdapter(Context context, SearchSchedule activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.search_schedule_item, null);
		}
		SearchResultItem item = getItem(position);
		((TextView) convertView.findViewById(R.id.title)).setText(item.title);
		TextView descriptionView = (TextView) convertView.findViewById(R.id.description);
		descriptionView.setText(item.description);
		descriptionView.setVisibility(item.description == null || item.description.length() == 0 ? View.GONE : View.VISIBLE);
		((TextView) convertView.findViewById(R.id.time)).setText(item.timeText);
		convertView.findViewById(R.id.calendar).setVisibility(View.GONE);
		return convertView;
	}
}
