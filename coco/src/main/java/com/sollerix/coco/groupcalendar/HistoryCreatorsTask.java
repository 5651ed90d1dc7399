package com.sollerix.coco.groupcalendar;

import android.content.Context;

import com.sollerix.coco.utils.ContextAsyncTask;
import com.sollerix.coco.utils.NetUtils;

/**
 * Fetches the names and avatars of the history's schedule creators from the url it is given and
 * keeps them in the history screen's owner maps; the list is redrawn when they arrive.
 */
class HistoryCreatorsTask extends ContextAsyncTask<Void, Void, String> {
	final GroupHistoryActivity activity;
	private final String url;

	HistoryCreatorsTask(Context context, GroupHistoryActivity activity, String url) {
		super(context);
		this.activity = activity;
		this.url = url;
		setShowDialog(false);
	}

	@Override
	protected String runInBackground(Void... params) {
		return NetUtils.httpGet(activity, url);
	}

	@Override
	protected void onFinish(String result) {
		super.onFinish(result);
		if (ScheduleCreatorsTask.putCreators(result, GroupHistoryActivity.ownerNames, GroupHistoryActivity.ownerIcons))
			activity.adapter.notifyDataSetChanged();
	}
}
