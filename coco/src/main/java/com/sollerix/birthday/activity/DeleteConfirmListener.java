/*
 * Confirm-button handler for the delete dialog. It logs an event, then starts a new DeleteTask on
 * the activity it reaches through the click listener, passing an empty argument array.
 */
package com.sollerix.birthday.activity;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final DeleteClickListener outer;
	
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		MobclickAgent.onEvent(outer.activity, "5'9_DeleteBirthdayActivity", "确认删除");
		outer.activity.new DeleteTask(outer.activity).execute(new Integer[0]);
	}
	
	DeleteConfirmListener(DeleteClickListener outer)
	{
		this.outer = outer;
	}
}
