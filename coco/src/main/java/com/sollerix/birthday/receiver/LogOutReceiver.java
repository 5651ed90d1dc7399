/*
 * Clears cached social-network data when a broadcast with the post-logout action arrives. The
 * cache manager is emptied, then three named cache files are deleted through CacheStore.
 */
package com.sollerix.birthday.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollerix.birthday.c.CacheManager;
import com.sollerix.birthday.d.CacheStore;

public class LogOutReceiver extends BroadcastReceiver {
	
	private CacheManager cacheManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		cacheManager = CacheManager.getInstance(context);
		if (intent.getAction().equals("coco.action.after.logout")) {
			cacheManager.clearAll();
			CacheStore.deleteCache("sinaWeiboFriends.cache");
			CacheStore.deleteCache("qqWeiboFriends.cache");
			CacheStore.deleteCache("blessingTemplate.cache");
		}
	}

}
