package com.sollerix.coco;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollerix.coco.entities.ScheduleUser;

import java.util.ArrayList;
import java.util.List;

/**
 * FollowActivity's list: one row with each follower's nickname.
 */
class FollowListAdapter extends BaseAdapter {
	final FollowActivity activity;
	private final List<ScheduleUser> users = new ArrayList<>();

	FollowListAdapter(FollowActivity activity) {
		this.activity = activity;
	}

	void setUsers(List<ScheduleUser> list) {
		users.clear();
		users.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(users.get(position).getNick());
		return convertView;
	}
}
