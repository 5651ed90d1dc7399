package com.sollerix.birthday.activity;

import android.content.Context;
import android.os.AsyncTask;

import app.util.FileStorage;

import com.sollerix.coco.utils.NetUtils;

/**
 * Fetches the bound account's friend list (type 1 Sina, type 2 Tencent) when a refresh is needed,
 * keeps the answer as the friend cache and shows it; without a needed refresh it does nothing.
 */
class FriendLoadTask extends AsyncTask<Void, Void, String> {
	static final String SINA_FRIENDS_URL = "https://api.service.example/weibo/coco/friends.do";
	static final String QQ_FRIENDS_URL = "https://api.service.example/qt/coco/friends.do";

	final FindWeiboFriend activity;
	private final Context context;
	private final int weiboType;
	private boolean needRefresh;

	FriendLoadTask(FindWeiboFriend activity, Context context, int weiboType) {
		this.activity = activity;
		this.context = context;
		this.weiboType = weiboType;
	}

	FriendLoadTask setCached(boolean needRefresh) {
		this.needRefresh = needRefresh;
		return this;
	}

	@Override
	protected String doInBackground(Void... params) {
		if (!needRefresh || (weiboType != 1 && weiboType != 2))
			return null;
		return NetUtils.httpGet(context, weiboType == 1 ? SINA_FRIENDS_URL : QQ_FRIENDS_URL);
	}

	@Override
	protected void onPostExecute(String response) {
		if (response == null || response.length() == 0)
			return;
		if (weiboType == 1) {
			FileStorage.writeFile("sinaWeiboFriends.cache", response);
			activity.friendGroups = activity.parseSinaFriends(response);
		} else {
			FileStorage.writeFile("qqWeiboFriends.cache", response);
			activity.friendGroups = activity.parseQqFriends(response);
		}
		activity.refreshList();
	}
}
