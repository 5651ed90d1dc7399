package com.sollerix.coco;

import android.os.AsyncTask;
import android.widget.Toast;

import com.sollerix.coco.utils.NetUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the users of CalendarInvite's calendar. Users with an account (a user id) go to the
 * friends list, invited ones without an account yet to the pending list; then the lists are
 * redrawn and the total shown.
 */
class LoadFriendsTask extends AsyncTask<Void, Void, String> {
	final CalendarInvite activity;

	LoadFriendsTask(CalendarInvite activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		return NetUtils.get(activity, "https://api.groupcal.example/coco/groupUserList.do?cid="
				+ activity.calendarId + "&index=0");
	}

	@Override
	protected void onPostExecute(String result) {
		if (result == null || result.length() == 0) {
			Toast.makeText(activity, R.string.failed_loading_data, Toast.LENGTH_SHORT).show();
			return;
		}
		List<FriendItem> friends = new ArrayList<>();
		List<FriendItem> pending = new ArrayList<>();
		try {
			JSONObject json = new JSONObject(result);
			if (!"ok".equalsIgnoreCase(json.optString("state")))
				return;
			JSONArray users = json.optJSONArray("userList");
			for (int i = 0; users != null && i < users.length(); i++) {
				JSONObject user = users.getJSONObject(i);
				FriendItem item = new FriendItem();
				item.name = user.optString("nick");
				item.userId = user.optLong("user_id");
				item.access = user.optInt("access_type");
				if (item.userId > 0)
					friends.add(item);
				else
					pending.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		activity.friendsList.clear();
		activity.friendsList.addAll(friends);
		activity.pendingList.clear();
		activity.pendingList.addAll(pending);
		activity.countText.setText(String.valueOf(friends.size() + pending.size()));
		activity.refreshLists(-1);
	}
}
