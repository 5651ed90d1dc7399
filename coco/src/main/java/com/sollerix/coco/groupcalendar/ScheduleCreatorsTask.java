package com.sollerix.coco.groupcalendar;

import android.content.Context;

import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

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
		if (putCreators(result, GroupScheduleListActivity.ownerNames, GroupScheduleListActivity.ownerIcons))
			activity.adapter.notifyDataSetChanged();
	}

	/**
	 * Puts the names and avatars of a getCreators.do answer into the given owner maps; false when
	 * the answer is empty, not "ok", lists no creators or cannot be read. HistoryCreatorsTask reads
	 * its answers here too.
	 */
	static boolean putCreators(String result, Map<Long, String> names, Map<Long, String> icons) {
		if (com.funambol.util.r.a(result))
			return false;
		try {
			JSONObject json = new JSONObject(result);
			if (!"ok".equals(json.optString("state")))
				return false;
			JSONArray creators = json.optJSONArray("creators");
			if (creators == null)
				return false;
			for (int i = 0; i < creators.length(); i++) {
				JSONObject creator = creators.getJSONObject(i);
				long id = creator.getLong("id");
				names.put(id, creator.optString("nick"));
				icons.put(id, creator.optString("head"));
			}
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}
}
