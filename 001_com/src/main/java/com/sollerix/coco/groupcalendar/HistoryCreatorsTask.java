package com.sollerix.coco.groupcalendar;

import android.content.Context;

import com.sollerix.coco.utils.ContextAsyncTask;
import com.sollerix.coco.utils.NetUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the names and avatars of the history's schedule creators from the url it is given and
 * keeps them in the history screen's owner maps; the list is redrawn when they arrive.
 */
class HistoryCreatorsTask extends ContextAsyncTask<Void, Void, String> {
	final GroupHistoryActivity activity;
	private final String url;

	HistoryCreatorsTask(Context context, GroupHistoryActivity activity, String url) {
		super(context);
		this.activity = activity;
		this.url = url;
		setShowDialog(false);
	}

	@Override
	protected String runInBackground(Void... params) {
		return NetUtils.httpGet(activity, url);
	}

	@Override
	protected void onFinish(String result) {
		super.onFinish(result);
		if (com.funambol.util.r.a(result))
			return;
		try {
			JSONObject json = new JSONObject(result);
			if (!"ok".equals(json.optString("state")))
				return;
			JSONArray creators = json.optJSONArray("creators");
			if (creators == null)
				return;
			for (int i = 0; i < creators.length(); i++) {
				JSONObject creator = creators.getJSONObject(i);
				long id = creator.getLong("id");
				GroupHistoryActivity.ownerNames.put(id, creator.optString("nick"));
				GroupHistoryActivity.ownerIcons.put(id, creator.optString("head"));
			}
			activity.adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
