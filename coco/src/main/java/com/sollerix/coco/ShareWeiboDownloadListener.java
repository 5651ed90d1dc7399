package com.sollerix.coco;

import android.widget.Toast;

import com.sina.weibo.sdk.api.IWeiboDownloadListener;

/**
 * The user declined to download the Weibo app that CalendarShare needs: tells them Weibo is not
 * installed.
 */
class ShareWeiboDownloadListener implements IWeiboDownloadListener {
	final CalendarShare activity;

	ShareWeiboDownloadListener(CalendarShare activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		Toast.makeText(activity, R.string.weibo_notinstalled_warning, Toast.LENGTH_SHORT).show();
	}
}
