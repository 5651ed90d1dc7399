/*
 * Confirm button of the auto-import prompt: logs it, opens the import-type screen, then dismisses
 * the dialog and finishes the list.
 */
package com.sollerix.birthday.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

class ConfirmAutoImportListener implements DialogInterface.OnClickListener {
	final BirthdayActivity activity;

	ConfirmAutoImportListener(BirthdayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		MobclickAgent.onEvent(activity, "650_BirthdayActivity", "确认自动导入生日");
		Intent intent = new Intent();
		intent.setClass(activity, ImportTypeActivity.class);
		activity.startActivity(intent);
		// The dialog is dismissed before the activity finishes, so its window does not outlive the
		// activity.
		dialogInterface.dismiss();
		activity.finish();
	}

}
