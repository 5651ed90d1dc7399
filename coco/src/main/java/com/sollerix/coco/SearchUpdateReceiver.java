package com.sollerix.coco;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A schedule changed while SearchSchedule is open: the last search runs again, without a dialog,
 * so the list shows the stored schedules.
 */
class SearchUpdateReceiver extends BroadcastReceiver {
	final SearchSchedule activity;

	SearchUpdateReceiver(SearchSchedule activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.results == null) {
			return;
		}
		new SearchTypeDialogBuilder(activity, activity).setShowDialog(false)
				.startTask(new String[]{activity.searchInput.getText().toString()});
	}
}
