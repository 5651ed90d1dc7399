package com.sollerix.coco;

import android.content.Context;
import android.os.AsyncTask;

import com.sollerix.coco.utils.NetUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the user's access level on UserDetail's calendar from the calendar's user list and shows
 * it; a failed load leaves the level that the screen opened with.
 */
class UserDetailTask extends AsyncTask<String, Void, Integer> {
	final UserDetail activity;

	UserDetailTask(UserDetail activity) {
		this.activity = activity;
	}

	/**
	 * The server's answer with the users of a calendar (under "userList"); null when none came or
	 * its state is not "ok".
	 */
	static JSONObject loadUserList(Context context, long calendarId) throws JSONException {
		String result = NetUtils.httpGet(context, "https://api.groupcal.example/coco/groupUserList.do?cid="
				+ calendarId + "&index=0");
		if (result == null || result.length() == 0)
			return null;
		JSONObject json = new JSONObject(result);
		return "ok".equalsIgnoreCase(json.optString("state")) ? json : null;
	}

	@Override
	protected Integer doInBackground(String... params) {
		try {
			JSONObject json = loadUserList(activity, activity.calendarId);
			if (json == null)
				return null;
			JSONArray users = json.optJSONArray("userList");
			for (int i = 0; users != null && i < users.length(); i++) {
				JSONObject user = users.getJSONObject(i);
				if (user.optLong("user_id") == activity.userId)
					return user.optInt("access_type");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Integer access) {
		if (access != null)
			activity.setAccess(access);
	}
}
