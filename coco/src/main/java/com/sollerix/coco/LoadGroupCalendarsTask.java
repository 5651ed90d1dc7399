package com.sollerix.coco;

import android.os.AsyncTask;
import android.widget.Toast;

import app.util.FileStorage;

import com.sollerix.coco.utils.NetUtils;

/**
 * Fetches the calendars of a lobby group (the lobby's page for the group's id), keeps them as
 * "groupCalendars" + id + ".cache" for the next visit and shows them in GroupCalendars.
 */
class LoadGroupCalendarsTask extends AsyncTask<String, Void, String> {
	final GroupCalendars activity;
	final String groupId;

	LoadGroupCalendarsTask(GroupCalendars activity, String groupId) {
		this.activity = activity;
		this.groupId = groupId;
	}

	@Override
	protected String doInBackground(String... params) {
		String result = NetUtils.httpGet(activity,
				"https://api.calendar.example/calendar/getLobbyCalendars.do?categoryId=" + groupId);
		if (result != null && !result.equals(""))
			FileStorage.writeFile("groupCalendars" + groupId + ".cache", result);
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		if (result == null || result.equals("")) {
			Toast.makeText(activity, R.string.notconnected, Toast.LENGTH_SHORT).show();
			return;
		}
		activity.showCalendars(activity.parseCalendars(result));
		activity.refreshAdapter();
	}
}
