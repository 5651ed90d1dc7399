/*
 * Fetches the daily talk for one day on a background thread. On an "ok" reply it saves the content
 * and optional link through LifeInfoPreferences, then broadcasts com.coco.action.tool so listeners
 * can refresh.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.os.AsyncTask;

import com.sollerix.coco.preferences.LifeInfoPreferences;
import com.sollerix.coco.utils.NetUtils;

import org.json.JSONObject;

class TalkLoader extends AsyncTask<String, String, String> {

	final MainTab tab;
	final String day;
	final LifeInfoPreferences callback;

	TalkLoader(MainTab tab, String day, LifeInfoPreferences callback) {
		super();
		this.tab = tab;
		this.day = day;
		this.callback = callback;
	}

	@Override
	protected String doInBackground(String... params) {
		String url = "https://api.calendar.example/daily/talk.do?day=" + day;
		// Runs off the main thread, and the raw body goes to onPostExecute.
		return NetUtils.httpGet(tab, url);
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			JSONObject t = new JSONObject(result);
			// Replies with any other state are ignored silently.
			if ("ok".equals(t.getString("state"))) {
				JSONObject dataObject = new JSONObject(t.getString("data"));
				String content = dataObject.getString("content");
				String motto = "";
				// A null or absent url is stored as an empty string.
				if (!dataObject.isNull("url"))
					motto = dataObject.getString("url");
				callback.saveMotto(day, content, motto);
				Intent intent = new Intent("com.coco.action.tool");
				tab.sendBroadcast(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPostExecute(result);
	}
}
