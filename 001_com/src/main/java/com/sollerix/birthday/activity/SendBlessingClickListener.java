package com.sollerix.birthday.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class SendBlessingClickListener implements View.OnClickListener {
	/**
	 * Reaches the activity through the holder, not through its own field.
	 */
	final BirthdayActivity.BlessingHolder holder;

	SendBlessingClickListener(BirthdayActivity.BlessingHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(holder.activity, "BirthdayActivity", "发送祝福");
		holder.activity.sendBlessing();
	}

}
