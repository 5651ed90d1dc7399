/*
 * Back button handler that asks the presenter to close, which finishes the preview activity
 * through the view.
 */
package com.sollerix.coco.mvp.more.vip.datastatistics.previewdatastatistics;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	private final PreviewDataStatisticsActivity activity;

	CloseClickListener(PreviewDataStatisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.presenter.close();
	}

}
