package com.sollerix.coco.groupcalendar;

import android.content.Context;

import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the names and avatars of the schedules' creators from the url it is given and keeps
 * them in the list screen's owner maps; the list is redrawn when they arrive.
 */
class ScheduleCreatorsTask extends ProgressDialogTask<Void, Void, String> {
	final GroupScheduleListActivity activity;
	private final String url;

	ScheduleCreatorsTask(Context context, GroupScheduleListActivity activity, String url) {
		super(context);
		this.activity = activity;
		this.url = url;
	}

	@Override
	protected String doInBackground(Void... params) {
		return NetUtils.httpGet(activity, url);
	}

	@Override
	protected void dismissDialog(String result) {
		super.dismissDialog(result);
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
				GroupScheduleListActivity.ownerNames.put(id, creator.optString("nick"));
				GroupScheduleListActivity.ownerIcons.put(id, creator.optString("head"));
			}
			activity.adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
