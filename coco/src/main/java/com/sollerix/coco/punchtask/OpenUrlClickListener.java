/*
 * On tap, opens HuodongWebView from the result activity, passing the current task's getClick()
 * value as the "url" extra.
 */
package com.sollerix.coco.punchtask;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.schedule.HuodongWebView;

class OpenUrlClickListener implements View.OnClickListener {
	final PunchCardResultActivity activity;

	OpenUrlClickListener(PunchCardResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, HuodongWebView.class);
		intent.putExtra("url", activity.task.getClick());
		activity.startActivity(intent);
	}
}
