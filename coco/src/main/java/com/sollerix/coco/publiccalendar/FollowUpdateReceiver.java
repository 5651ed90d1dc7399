package com.sollerix.coco.publiccalendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A calendar or follow change elsewhere reloads the followed list and its previews.
 */
class FollowUpdateReceiver extends BroadcastReceiver {
	final MyPublicActivity activity;

	FollowUpdateReceiver(MyPublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.adapter == null)
			return;
		activity.reload();
		activity.refreshContent();
		activity.updateEditButtonVisibility();
	}
}
