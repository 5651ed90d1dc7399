package com.sollerix.birthday.activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.List;
import java.util.Set;

/**
 * Narrows the friend list to the friends whose screen name contains the typed text; an empty text
 * shows them all again.
 */
class SearchTextWatcher implements TextWatcher {
	final FindWeiboFriend activity;

	SearchTextWatcher(FindWeiboFriend activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	@SuppressWarnings("unchecked")
	public void afterTextChanged(Editable s) {
		FriendListAdapter adapter = (FriendListAdapter) activity.friendList.getExpandableListAdapter();
		if (adapter == null || activity.friendGroups == null)
			return;
		String text = s.toString().trim();
		adapter.clear();
		for (String key : (Set<String>) activity.friendGroups.keySet()) {
			FriendGroup group = new FriendGroup(activity);
			group.setName(key);
			for (FriendEntry entry : (List<FriendEntry>) activity.friendGroups.get(key)) {
				if (text.length() == 0 || (entry.getScreenName() != null && entry.getScreenName().contains(text)))
					group.addEntry(entry);
			}
			if (group.entries.size() > 0)
				adapter.addGroup(group);
		}
		adapter.notifyDataSetChanged();
		for (int i = 0; i < adapter.getGroupCount(); i++)
			activity.friendList.expandGroup(i);
	}
}
