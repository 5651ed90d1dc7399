/*
 * Sends the captured quote screenshot to ShareActivity. The screenshot is saved to the cache
 * first, and the returned file name is passed along with fixed text extras.
 */
package com.sollerix.coco.mvp.more.edwords;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.share.ShareActivity;
import com.sollerix.coco.utils.BitmapUtils;

class ShareClickListener implements View.OnClickListener {

	private final EverydayWords activity;

	ShareClickListener(EverydayWords activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Logged before the null check, so taps count even when no screenshot exists yet.
		MobclickAgent.onEvent(activity, "650_EverydayWords", "分享");
		// Without a screenshot the tap does nothing.
		if (activity.screenshot != null) {
			Intent intent = new Intent();
			String fileName = BitmapUtils.saveToCache(activity, activity.screenshot, 100);
			intent.putExtra("image", fileName);
			intent.putExtra("content", "美丽人生，美文相伴");
			intent.putExtra("title", "每日一言");
			intent.putExtra("weibo_content", "");
			intent.putExtra("thumbnail", true);
			intent.putExtra("qq_only_share_pic", true);
			intent.setClass(activity, ShareActivity.class);
			activity.startActivity(intent);
		}

	}

}
