package com.sollerix.coco;

import android.os.AsyncTask;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Counts the users of CalendarInviteFriend's calendar and shows the count on the invite row.
 */
class LoadFriendInfoTask extends AsyncTask<Void, Void, Integer> {
	final CalendarInviteFriend activity;

	LoadFriendInfoTask(CalendarInviteFriend activity) {
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		try {
			JSONObject json = UserDetailTask.loadUserList(activity, activity.friendId);
			if (json == null)
				return null;
			JSONArray users = json.optJSONArray("userList");
			return users == null ? 0 : users.length();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(Integer count) {
		if (count == null)
			return;
		TextView title = (TextView) activity.inviteItem.findViewById(R.id.textview_Profile_ListItem);
		title.setText(activity.getString(R.string.calendar_invite_item_title) + " (" + count + ")");
	}
}
