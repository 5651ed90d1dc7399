/*
 * Handles a row of the send-way dialog by position: 0 and 1 open SendBlessingActivity with sendWay
 * set to the position, and 2 dials through the list activity.
 */
package com.sollerix.birthday.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

class SendWayItemClickListener implements AdapterView.OnItemClickListener {
	final BirthdayActivity activity;

	SendWayItemClickListener(BirthdayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		switch (i) {
			case 0:
				MobclickAgent.onEvent(activity, "5'9_BirthdayActivity", "发送祝福方式选择-微信");
			// Position 0 has no break, so it also records this event before opening the same
			// screen.
			case 1:
				MobclickAgent.onEvent(activity, "5'9_BirthdayActivity", "发送祝福方式选择-短信");
				Intent intent = new Intent();
				intent.putExtra("sendWay", i);
				intent.setClass(activity, SendBlessingActivity.class);
				activity.startActivity(intent);
				break;
			case 2:
				MobclickAgent.onEvent(activity, "5'9_BirthdayActivity", "发送祝福方式选择-打电话");
				activity.dialPhone();
				break;
		}
	}

}
