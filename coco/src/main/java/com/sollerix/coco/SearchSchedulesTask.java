package com.sollerix.coco;

import android.os.AsyncTask;
import android.view.View;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;

import java.util.List;

/**
 * SearchCalendarOrSchedule's local search: the stored schedules whose title or description holds
 * the keyword go to the schedule tab's list; none shows the no-result text.
 */
class SearchSchedulesTask extends AsyncTask<Void, Void, List> {
	final SearchCalendarOrSchedule activity;
	final String keyword;

	SearchSchedulesTask(SearchCalendarOrSchedule activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	protected void onPreExecute() {
		activity.busy = true;
	}

	@Override
	protected List doInBackground(Void... params) {
		return new CalendarScheduleStore(activity).searchSchedules(keyword);
	}

	@Override
	protected void onPostExecute(List result) {
		activity.busy = false;
		activity.calendarResults = result;
		if (activity.calendarList.getAdapter() == null) {
			activity.calendarList.setAdapter(activity.calendarAdapter);
		}
		activity.updateCalendarList(result);
		activity.noResultView.setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
