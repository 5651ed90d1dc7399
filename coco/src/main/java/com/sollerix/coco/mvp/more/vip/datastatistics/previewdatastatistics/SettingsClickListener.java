/*
 * Setup button handler: the presenter opens the setup page with the current email and frequencies,
 * then an analytics event records the tap.
 */
package com.sollerix.coco.mvp.more.vip.datastatistics.previewdatastatistics;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class SettingsClickListener implements View.OnClickListener {

	private final PreviewDataStatisticsActivity activity;

	SettingsClickListener(PreviewDataStatisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.presenter.openSettings();
		MobclickAgent.onEvent(activity,"660_PreviewDataStatisticsActivity","修改设置");
	}

}
