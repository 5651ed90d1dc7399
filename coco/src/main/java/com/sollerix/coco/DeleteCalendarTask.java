package com.sollerix.coco;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.sollerix.android.calendar365.calendar.CalendarDao;

/**
 * Deletes one calendar of MyCalendarList off the main thread, drops its id from the saved
 * "calendarList" order and takes its row out of the list.
 */
class DeleteCalendarTask extends AsyncTask<Void, Void, Boolean> {
	private final MyCalendarList activity;
	private final long calendarId;
	private final int position;

	DeleteCalendarTask(MyCalendarList activity, long calendarId, int position) {
		this.activity = activity;
		this.calendarId = calendarId;
		this.position = position;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		new CalendarDao(activity).deleteCalendar(calendarId);
		SharedPreferences sp = activity.getSharedPreferences("calendarList", Context.MODE_PRIVATE);
		String ids = sp.getString("id", null);
		if (ids != null && ids.length() > 0) {
			StringBuilder kept = new StringBuilder();
			for (String id : ids.split(",")) {
				if (!id.equals(String.valueOf(calendarId))) {
					kept.append(id).append(",");
				}
			}
			sp.edit().putString("id", kept.toString()).commit();
		}
		return Boolean.TRUE;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (position >= 0 && position < activity.items.size()) {
			activity.items.remove(position);
		}
		activity.calendarDeleted = true;
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
	}
}
