package com.sollerix.birthday.activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The friends under one initial letter, in the order they were added.
 */
class FriendGroup {
	final FindWeiboFriend activity;
	private String name;
	final List<FriendEntry> entries = new ArrayList<FriendEntry>();

	FriendGroup(FindWeiboFriend activity) {
		this.activity = activity;
	}

	String getName() {
		return name;
	}

	void setName(String name) {
		this.name = name;
	}

	void addEntry(FriendEntry entry) {
		entries.add(entry);
	}
}
