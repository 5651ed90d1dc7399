/*
 * Create button on the birthday list: opens the editor with no id extra, for a result with request
 * code 0, then logs the tap.
 */
package com.sollerix.birthday.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class CreateBirthdayClickListener implements View.OnClickListener {

	final BirthdayActivity activity;

	CreateBirthdayClickListener(BirthdayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, EditBirthdayActivity.class);
		activity.startActivityForResult(intent, 0);

		MobclickAgent.onEvent(activity, "650_BirthdayActivity", "点击创建");
	}

}
