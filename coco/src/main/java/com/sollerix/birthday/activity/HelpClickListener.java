/*
 * Help icon on the birthday list: opens a help page in HuodongWebView, passing the page address in
 * the url extra, and logs the tap.
 */
package com.sollerix.birthday.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.schedule.HuodongWebView;

class HelpClickListener implements View.OnClickListener {

	final BirthdayActivity activity;

	HelpClickListener(BirthdayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, HuodongWebView.class);
		intent.putExtra("url", "https://help.example/new_help/pages/etGVj2YCDkMycPjO.html");
		activity.startActivity(intent);
		MobclickAgent.onEvent(activity, "660_BirthdayActivity", "帮助");
	}

}
