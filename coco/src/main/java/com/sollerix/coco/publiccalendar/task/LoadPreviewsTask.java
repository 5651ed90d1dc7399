package com.sollerix.coco.publiccalendar.task;

import android.content.Context;
import android.os.AsyncTask;

import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.publiccalendar.entities.CalendarListItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Finds for each followed calendar the title of its next event among its stored events; a
 * calendar with none coming gets no entry.
 */
public class LoadPreviewsTask extends AsyncTask<ArrayList, Void, Map<Long, String>> {

	public interface Listener {
		void onPreviewsLoaded(Map<Long, String> previews);
	}

	private final Listener listener;

	public LoadPreviewsTask(Context context, Listener listener) {
		this.listener = listener;
	}

	@Override
	protected Map<Long, String> doInBackground(ArrayList... params) {
		Map<Long, String> previews = new HashMap<Long, String>();
		Date now = new Date();
		for (Object o : params[0]) {
			CalendarListItem item = (CalendarListItem) o;
			if (item.localData == null)
				continue;
			Schedule next = null;
			for (Schedule schedule : item.localData) {
				Date begin = schedule.getBegin();
				if (begin != null && !begin.before(now)
						&& (next == null || begin.before(next.getBegin())))
					next = schedule;
			}
			if (next != null)
				previews.put(item.calendarId, next.getTitle());
		}
		return previews;
	}

	@Override
	protected void onPostExecute(Map<Long, String> previews) {
		listener.onPreviewsLoaded(previews);
	}
}
