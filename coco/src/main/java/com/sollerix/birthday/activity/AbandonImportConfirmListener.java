/*
 * Confirm button of the give-up-import dialog: logs the choice, opens the birthday list and closes
 * the import-type screen.
 */
package com.sollerix.birthday.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

// 确认放弃导入生日
class AbandonImportConfirmListener implements DialogInterface.OnClickListener {
	final ImportTypeActivity activity;

	AbandonImportConfirmListener(ImportTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		MobclickAgent.onEvent(activity, "5'9_ImportTypeActivity", "放弃导入生日-确认");
		Intent intent = new Intent();
		intent.setClass(activity, BirthdayActivity.class);
		activity.startActivity(intent);
		// Finishing here means pressing back from the list does not return to the import screen.
		activity.finish();
	}

}
