package com.sollerix.coco;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollerix.coco.utils.NetUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The users of CalendarEdit's calendar, read from the same user list as CalendarInvite (users with
 * an account only), one name a row; the list is fetched when the adapter is made and the rows
 * redraw when it arrives. A row asked for past the end shows the screen's empty text.
 */
class FriendListAdapter extends BaseAdapter {
	final Context context;
	final CalendarEdit activity;
	final List<FriendItem> items = new ArrayList<FriendItem>();

	FriendListAdapter(Context context, CalendarEdit activity) {
		this.context = context;
		this.activity = activity;
		new AsyncTask<Void, Void, List<FriendItem>>() {
			@Override
			protected List<FriendItem> doInBackground(Void... params) {
				return load();
			}

			@Override
			protected void onPostExecute(List<FriendItem> result) {
				if (result == null || FriendListAdapter.this.activity.isFinishing())
					return;
				items.clear();
				items.addAll(result);
				notifyDataSetChanged();
				if (FriendListAdapter.this.activity.friendList != null)
					FriendListAdapter.this.activity.setListViewHeight(FriendListAdapter.this.activity.friendList, 1);
			}
		}.execute();
	}

	final List<FriendItem> load() {
		String result = NetUtils.get(activity, "https://api.groupcal.example/coco/groupUserList.do?cid="
				+ activity.subscribedId + "&index=0");
		if (result == null || result.length() == 0)
			return null;
		List<FriendItem> friends = new ArrayList<FriendItem>();
		try {
			JSONObject json = new JSONObject(result);
			if (!"ok".equalsIgnoreCase(json.optString("state")))
				return null;
			JSONArray users = json.optJSONArray("userList");
			for (int i = 0; users != null && i < users.length(); i++) {
				JSONObject user = users.getJSONObject(i);
				FriendItem item = new FriendItem();
				item.name = user.optString("nick");
				item.userId = user.optLong("user_id");
				item.access = user.optInt("access_type");
				if (item.userId > 0)
					friends.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return friends;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position < items.size() ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		TextView text = (TextView) convertView.findViewById(android.R.id.text1);
		Object item = getItem(position);
		text.setText(item != null ? ((FriendItem) item).name : activity.emptyText);
		return convertView;
	}
}
