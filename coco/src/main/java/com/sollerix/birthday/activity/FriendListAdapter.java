package com.sollerix.birthday.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The friend list by initial: each group row shows the letter, each child row the friend's screen
 * name with a check mark for the selection.
 */
class FriendListAdapter extends BaseExpandableListAdapter {
	final FindWeiboFriend activity;
	private final LayoutInflater inflater;
	private final List<FriendGroup> groups = new ArrayList<FriendGroup>();

	FriendListAdapter(Context context, FindWeiboFriend activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	void clear() {
		groups.clear();
	}

	void addGroup(FriendGroup group) {
		groups.add(group);
	}

	/** All friends of all groups. */
	int getFriendCount() {
		int count = 0;
		for (FriendGroup group : groups)
			count += group.entries.size();
		return count;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).entries.size();
	}

	@Override
	public FriendGroup getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public FriendEntry getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).entries.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(getGroup(groupPosition).getName());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
		FriendEntry entry = getChild(groupPosition, childPosition);
		CheckedTextView text = (CheckedTextView) convertView;
		text.setText(entry.getScreenName());
		text.setChecked(entry.isSelected());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
