package com.sollerix.coco;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollerix.android.calendar365.calendar.CalendarDao;

import java.util.List;

/**
 * ScheduleLocation's list: the locations used before whose text starts with the typed text.
 */
class LocationListAdapter extends BaseAdapter {
	final ScheduleLocation activity;
	private final Context context;
	private final CalendarDao locationDao;
	private List<String> suggestions;
	private final float density;

	LocationListAdapter(Context context, ScheduleLocation activity) {
		this.context = context;
		this.activity = activity;
		this.locationDao = new CalendarDao(context);
		this.density = context.getResources().getDisplayMetrics().density;
		this.suggestions = locationDao.queryLocations(activity.searchInput.getText().toString());
	}

	void updateSuggestions(String key) {
		suggestions = locationDao.queryLocations(key);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return suggestions.size();
	}

	@Override
	public String getItem(int position) {
		return suggestions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView nameText = (TextView) convertView;
		if (nameText == null) {
			nameText = new TextView(context);
			nameText.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
			nameText.setMinHeight((int) (50.0f * density));
			nameText.setPadding((int) (18 * density), 0, 0, 0);
			nameText.setGravity(Gravity.CENTER_VERTICAL);
			nameText.setTextColor(Color.parseColor("#414242"));
		}
		nameText.setText(getItem(position));
		return nameText;
	}
}
