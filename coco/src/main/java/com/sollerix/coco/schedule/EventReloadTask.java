package com.sollerix.coco.schedule;

import android.content.Context;
import android.os.AsyncTask;

import com.sollerix.coco.utils.NetUtils;

import org.json.JSONObject;

/**
 * Fetches the event's detail again (the request that opened the screen, see FetchEventThread)
 * after the user comes back from the event's page, and redraws the bottom row with the user's
 * order as it stands now.
 */
class EventReloadTask extends AsyncTask<Void, Void, String> {
	final Context context;
	final HuodongScheduleActivity activity;

	EventReloadTask(Context context, HuodongScheduleActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		return NetUtils.httpGet(context, "https://api.calendar.example/event/detail.do?id="
				+ activity.eventInfo.id);
	}

	@Override
	protected void onPostExecute(String result) {
		if (result == null || activity.isFinishing())
			return;
		try {
			JSONObject object = new JSONObject(result);
			if (!"ok".equals(object.optString("state")))
				return;
			JSONObject order = object.optJSONObject("o");
			activity.parseOrderInfo(order != null ? order.toString() : "{}");
			activity.addPublicRow();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
