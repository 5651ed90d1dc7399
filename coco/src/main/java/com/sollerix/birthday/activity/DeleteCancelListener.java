package com.sollerix.birthday.activity;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

/**
 * The cancel button of the delete confirmation: the dialog closes and nothing is deleted.
 */
class DeleteCancelListener implements DialogInterface.OnClickListener {

	final DeleteClickListener outer;

	DeleteCancelListener(DeleteClickListener outer)
	{
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		MobclickAgent.onEvent(outer.activity, "5'9_DeleteBirthdayActivity", "取消删除");
		dialogInterface.dismiss();
	}
}
