package com.sollerix.coco;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Preview's broadcasts: MOVE_TITLE shifts the sheet by the "offset" extra; the others re-read its marks. */
class PreviewReceiver extends BroadcastReceiver {
	final Preview activity;

	PreviewReceiver(Preview activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.calendarView == null)
			return;
		if ("coco.action.MOVE_TITLE".equals(intent.getAction()))
			activity.calendarView.setOffset(intent.getIntExtra("offset", 0));
		else
			activity.calendarView.reload();
	}
}
