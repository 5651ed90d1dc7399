package com.sollerix.coco.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.sollerix.coco.R;

/**
 * A signed-in user's theme (ThemeSelector, request 365) goes to the server, under the screen's
 * progress dialog; the theme the server answers is stored and the screen closes with RESULT_OK
 * (for purpose 0 with the calendar's id, after the other calendars took the theme too). When the
 * server does not take it, nothing changes and the user is told.
 */
class CalendarSyncTask extends AsyncTask<Void, Void, String> {
	final Context context;
	final ThemeSelector selector;

	CalendarSyncTask(Context context, ThemeSelector selector) {
		this.context = context;
		this.selector = selector;
	}

	@Override
	protected void onPreExecute() {
		selector.progressDialog.show();
	}

	@Override
	protected String doInBackground(Void... params) {
		return ThemeConfirmDialog.postTheme(context, selector.calendar, selector.themeJson);
	}

	@Override
	protected void onPostExecute(String theme) {
		selector.progressDialog.dismiss();
		if (theme == null) {
			Toast.makeText(context, R.string.network_disabled, Toast.LENGTH_SHORT).show();
			return;
		}
		selector.calendar.setTheme(theme);
		selector.calendarManager.updateCalendar(selector.calendar);
		if (selector.purpose == 0) {
			Intent i = new Intent();
			i.putExtra("id", selector.calendarId);
			selector.setResult(Activity.RESULT_OK, i);
			selector.applyThemeToCalendars();
		} else {
			selector.setResult(Activity.RESULT_OK);
		}
		selector.finish();
	}
}
