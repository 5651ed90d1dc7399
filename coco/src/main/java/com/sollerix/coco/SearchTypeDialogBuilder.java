package com.sollerix.coco;

import android.content.Context;
import android.view.View;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.utils.ContextAsyncTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * SearchSchedule's search: finds the stored schedules whose title or description holds the typed
 * text, then hands the rows to the list, or shows the empty view when none match.
 */
class SearchTypeDialogBuilder extends ContextAsyncTask<String, Void, List<SearchResultItem>> {
	final SearchSchedule activity;

	SearchTypeDialogBuilder(Context context, SearchSchedule activity) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected List<SearchResultItem> doTask(String... params) {
		List<SearchResultItem> items = new ArrayList<SearchResultItem>();
		String keyword = params.length > 0 && params[0] != null ? params[0].trim() : "";
		if (keyword.length() == 0) {
			return items;
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		List<Schedule> schedules = new CalendarScheduleStore(mContext).searchSchedules(keyword);
		for (Schedule schedule : schedules) {
			SearchResultItem item = new SearchResultItem();
			item.scheduleId = schedule.getId();
			item.title = schedule.getTitle();
			item.description = schedule.getDescription();
			if (schedule.getStartTime() != null) {
				item.timeText = (schedule.isAllDayEvent() ? dateFormat : timeFormat).format(schedule.getStartTime());
			}
			item.schedule = schedule;
			items.add(item);
		}
		return items;
	}

	@Override
	protected void onResult(List<SearchResultItem> items) {
		activity.results = items;
		activity.updateResults(items);
		activity.emptyView.setVisibility(items == null || items.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
