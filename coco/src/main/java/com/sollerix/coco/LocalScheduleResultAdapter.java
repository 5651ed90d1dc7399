package com.sollerix.coco;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollerix.android.calendar365.calendar.Schedule;

import java.text.SimpleDateFormat;

/**
 * SearchCalendarOrSchedule's local schedule results: title over start time. A null list counts as
 * empty.
 */
class LocalScheduleResultAdapter extends ItemsAdapter {
	final SearchCalendarOrSchedule activity;
	private final Context context;
	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	LocalScheduleResultAdapter(Context context, SearchCalendarOrSchedule activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, android.R.layout.simple_list_item_2, null);
		}
		Schedule schedule = (Schedule) getItem(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(schedule.getTitle());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(
				schedule.getStartTime() == null ? "" : format.format(schedule.getStartTime()));
		return convertView;
	}
}
