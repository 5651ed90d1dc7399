package com.sollerix.coco;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * The "ID:" line of CalendarEdit copies the calendar id, so it can be given to others to find the
 * calendar.
 */
class IdClickListener implements View.OnClickListener {
	final CalendarEdit activity;

	IdClickListener(CalendarEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("id", String.valueOf(activity.cid)));
		Toast.makeText(activity, "已复制", Toast.LENGTH_SHORT).show();
	}
}
