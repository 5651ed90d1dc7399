/*
 * Row tap on the birthday list: logs it and opens the editor for that birthday, passing its id.
 */
package com.sollerix.birthday.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

class BirthdayItemClickListener implements AdapterView.OnItemClickListener {
	final BirthdayActivity activity;

	BirthdayItemClickListener(BirthdayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		MobclickAgent.onEvent(activity, "5'9_BirthdayActivity", "生日列表条目点击打开生日");
		// The adapter must hold BirthdayItem objects; any other type would throw
		// ClassCastException here.
		BirthdayActivity.BirthdayItem data = (BirthdayActivity.BirthdayItem)
				adapterView.getItemAtPosition(i);
		Intent intent = new Intent();
		intent.setClass(activity, EditBirthdayActivity.class);
		intent.putExtra("id", data.id);
		// Started for a result with request code 0, like the create and delete screens, so the
		// result comes back to BirthdayActivity's onActivityResult.
		activity.startActivityForResult(intent, 0);
	}

}
