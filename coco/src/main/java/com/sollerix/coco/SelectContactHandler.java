package com.sollerix.coco;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Contacts are loaded: the loading dialog closes and the list is shown, filtered by the text typed
 * meanwhile.
 */
class SelectContactHandler extends Handler {
	final SelectContact activity;

	SelectContactHandler(SelectContact activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loading = false;
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		activity.filterContacts(activity.inputBuffer == null ? "" : activity.inputBuffer);
	}
}
