/*
 * Back icon of the birthday list: records an analytics event, then finishes the list activity.
 */
package com.sollerix.birthday.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class BackClickListener implements View.OnClickListener {

	final BirthdayActivity activity;

	BackClickListener(BirthdayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(activity, "5'9_BirthdayActivity", "回退");
		this.activity.finish();
	}

}
