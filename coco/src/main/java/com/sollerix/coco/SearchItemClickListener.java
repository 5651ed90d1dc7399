package com.sollerix.coco;

import android.view.View;
import android.widget.AdapterView;

import com.sollerix.coco.schedule.ScheduleOpener;

/**
 * Opens the schedule of the tapped result row.
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final SearchSchedule activity;

	SearchItemClickListener(SearchSchedule activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SearchResultItem item = (SearchResultItem) parent.getItemAtPosition(position);
		if (item == null) {
			return;
		}
		ScheduleOpener.openSchedule(activity, item.scheduleId, null, 0, Long.MIN_VALUE, Long.MIN_VALUE);
	}
}
