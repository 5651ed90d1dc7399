/*
 * Keep-importing button of the give-up dialog: it only logs the choice, so the import-type screen
 * stays open.
 */
package com.sollerix.birthday.activity;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class KeepImportClickListener implements DialogInterface.OnClickListener {
	final ImportTypeActivity activity;

	KeepImportClickListener(ImportTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		MobclickAgent.onEvent(activity, "5'9_ImportTypeActivity", "不放弃导入生日");
	}

}
