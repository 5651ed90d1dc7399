/*
 * Record button handler: it asks the presenter to open the export records screen, then logs an
 * analytics event for the tap.
 */
package com.sollerix.coco.mvp.more.vip.datastatistics.previewdatastatistics;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class RecordClickListener implements View.OnClickListener {

	private final PreviewDataStatisticsActivity activity;

	RecordClickListener(PreviewDataStatisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.presenter.openRecords();
		MobclickAgent.onEvent(activity,"660_PreviewDataStatisticsActivity","记录");
	}

}
