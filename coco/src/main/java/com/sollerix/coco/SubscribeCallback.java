package com.sollerix.coco;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.sollerix.coco.publiccalendar.actions.EventActions;
import com.sollerix.coco.tasks.SubscribeTask;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Subscribes calendars on the server; each one followed starts syncing. Either the screen's
 * selection, given as a JSON array of {"id": ...} (ids below zero are the local tool calendars,
 * which the screen stores itself; the screen closes when all went through), or the calendar ids
 * passed to the task (a Lobby then marks its row subscribed).
 */
class SubscribeCallback implements SubscribeTask.Callback {
	final Activity activity;
	final String selectedJson;
	long lastId = Long.MIN_VALUE;

	SubscribeCallback(Activity activity, String selectedJson) {
		this.activity = activity;
		this.selectedJson = selectedJson;
	}

	SubscribeCallback(Activity activity) {
		this(activity, null);
	}

	@Override
	public String doRequest(Context context, String action, Object... params) {
		String result = "{\"state\":\"ok\"}";
		try {
			if (selectedJson == null) {
				for (Object param : params) {
					result = follow(context, ((Long) param).longValue());
					if (EventActions.failureOf(result) != null)
						return result;
				}
				return result;
			}
			JSONArray arr = new JSONArray(selectedJson);
			for (int i = 0; i < arr.length(); i++) {
				long id = arr.getJSONObject(i).getLong("id");
				if (id < 0)
					continue;
				result = follow(context, id);
				if (EventActions.failureOf(result) != null)
					return result;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	private String follow(Context context, long id) {
		String result = EventActions.requestFollow(context, id);
		if (EventActions.failureOf(result) == null) {
			EventActions.addLocal(context, id, null);
			lastId = id;
		}
		return result;
	}

	@Override
	public void onResult(String result) {
		String failure = EventActions.failureOf(result);
		if (failure != null) {
			Toast.makeText(activity, failure, Toast.LENGTH_SHORT).show();
			return;
		}
		if (selectedJson != null)
			activity.finish();
		else if (activity instanceof Lobby)
			((Lobby) activity).setSubscribed(lastId, true);
	}
}
