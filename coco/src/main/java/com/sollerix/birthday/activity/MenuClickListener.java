package com.sollerix.birthday.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.birthday.view.dialogs.MenuDialog;

class MenuClickListener implements View.OnClickListener {

	final BirthdayActivity activity;

	MenuClickListener(BirthdayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(activity, "5'9_BirthdayActivity", "生日菜单");
		// A new dialog is made on each click, anchored to the clicked view.
		MenuDialog menuDialog = new MenuDialog(this.activity, view, false);
		// The activity's menuCallback must be set before this click, since the dialog gets it as
		// is.
		menuDialog.setListener(this.activity.menuCallback);
		menuDialog.show();
	}

}
