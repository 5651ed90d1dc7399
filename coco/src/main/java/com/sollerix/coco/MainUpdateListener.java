package com.sollerix.coco;

import android.content.Context;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * Answer of NewMain's update check: an update (status 0) is offered in NewMain's own dialog,
 * unless the user chose not to be asked again about that version (NoMoreCheckedListener).
 */
class MainUpdateListener implements UmengUpdateListener {
	final NewMain activity;

	MainUpdateListener(NewMain activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		if (updateStatus != 0 || updateInfo == null || activity.isFinishing()) {
			return;
		}
		String ignored = activity.getSharedPreferences(NoMoreCheckedListener.PREFS, Context.MODE_PRIVATE)
				.getString(NoMoreCheckedListener.KEY, null);
		if (updateInfo.version != null && updateInfo.version.equals(ignored)) {
			return;
		}
		activity.showUpdateDialog(activity, updateInfo);
	}
}
