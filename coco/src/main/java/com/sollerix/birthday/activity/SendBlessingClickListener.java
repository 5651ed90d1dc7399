/*
 * Send-blessing button on the birthday list: logs the tap and asks the list to show its send-way
 * dialog.
 */
package com.sollerix.birthday.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class SendBlessingClickListener implements View.OnClickListener {
	/**
	 * The birthday list whose send-way dialog this click opens.
	 */
	final BirthdayActivity holder;

	SendBlessingClickListener(BirthdayActivity holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(holder, "BirthdayActivity", "发送祝福");
		holder.showSendWayDialog();
	}

}
