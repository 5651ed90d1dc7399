package com.sollerix.coco;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Ends Preview's copy (CopyDataThread): message 1 closes the wait dialog and returns the calendar
 * to the caller; message 0 closes it and tells the copy failed.
 */
class PreviewHandler extends Handler {
	final Preview activity;

	PreviewHandler(Preview activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();
		if (msg.what == 1)
			activity.finishWithResult();
		else
			Toast.makeText(activity, R.string.hint_cannot_load_canlendar, Toast.LENGTH_SHORT).show();
	}
}
