package com.sollerix.birthday.activity;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * A tap on a friend toggles its selection and redraws the list.
 */
class ChildClickListener implements ExpandableListView.OnChildClickListener {
	final FindWeiboFriend activity;

	ChildClickListener(FindWeiboFriend activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		FriendListAdapter adapter = (FriendListAdapter) parent.getExpandableListAdapter();
		FriendEntry entry = adapter.getChild(groupPosition, childPosition);
		entry.setSelected(!entry.isSelected());
		adapter.notifyDataSetChanged();
		return true;
	}
}
