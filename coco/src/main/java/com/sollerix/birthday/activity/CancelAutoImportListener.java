/*
 * Cancel button of the auto-import prompt on the birthday list: logs the refusal and only
 * dismisses the dialog, leaving the list open.
 */
package com.sollerix.birthday.activity;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class CancelAutoImportListener implements DialogInterface.OnClickListener {
	final BirthdayActivity activity;

	CancelAutoImportListener(BirthdayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		MobclickAgent.onEvent(activity, "650_BirthdayActivity", "取消自动导入生日");
		dialogInterface.dismiss();
	}

}
