package com.sollerix.coco.groupcalendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A calendar or follow change reloads the group list and the edit button's visibility.
 */
class UpdateReceiver extends BroadcastReceiver {
	final MyGroupActivity activity;

	UpdateReceiver(MyGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.reload();
		activity.updateToggleVisibility();
	}
}
