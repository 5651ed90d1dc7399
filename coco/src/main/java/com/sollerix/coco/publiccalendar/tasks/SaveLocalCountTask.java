package com.sollerix.coco.publiccalendar.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.sollerix.coco.publiccalendar.entities.CalendarListItem;

/**
 * Remembers how many events of a public calendar were stored at this visit, and hands the count
 * of the previous visit to the callback (-1 on the first visit).
 */
public class SaveLocalCountTask extends AsyncTask<CalendarListItem, Void, Long> {

	public interface Callback {
		void onSaved(long previousCount);
	}

	private final Context context;
	private final Callback callback;

	public SaveLocalCountTask(Context context, Callback callback) {
		this.context = context.getApplicationContext();
		this.callback = callback;
	}

	@Override
	protected Long doInBackground(CalendarListItem... params) {
		CalendarListItem item = params[0];
		SharedPreferences prefs = context.getSharedPreferences("public_calendar_cache",
				Context.MODE_PRIVATE);
		String key = String.valueOf(item.id);
		long previous = prefs.getLong(key, -1);
		prefs.edit().putLong(key, item.localCount).commit();
		return previous;
	}

	@Override
	protected void onPostExecute(Long previousCount) {
		callback.onSaved(previousCount);
	}
}
