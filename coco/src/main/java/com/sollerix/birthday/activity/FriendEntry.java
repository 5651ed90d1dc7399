package com.sollerix.birthday.activity;

/**
 * One friend in the weibo friend list: type 0 is already a user of the app, type 1 an account that
 * can still be bound. The sort key decides the initial it is grouped under.
 */
class FriendEntry {
	final FindWeiboFriend activity;
	private int type;
	private boolean selected;
	private String id;
	private String userName;
	private String screenName;
	private String sortKey;
	private String imageUrl;

	FriendEntry(FindWeiboFriend activity) {
		this.activity = activity;
	}

	int getType() {
		return type;
	}

	void setType(int type) {
		this.type = type;
	}

	boolean isSelected() {
		return selected;
	}

	void setSelected(boolean selected) {
		this.selected = selected;
	}

	String getId() {
		return id;
	}

	void setId(String id) {
		this.id = id;
	}

	String getUserName() {
		return userName;
	}

	void setUserName(String userName) {
		this.userName = userName;
	}

	String getScreenName() {
		return screenName;
	}

	void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	String getSortKey() {
		return sortKey;
	}

	void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	String getImageUrl() {
		return imageUrl;
	}

	void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
