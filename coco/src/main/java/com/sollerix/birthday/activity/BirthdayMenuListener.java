/*
 * Handles the birthday list's menu dialog. The first choice leaves the list for the import-type
 * screen, and the second and third open the delete and create screens for a result. The two
 * dialog-bearing choices store a sort order under sortWay in the birthday preferences and reload
 * the list. Their event labels mark 0 as time order and 1 as name order.
 */
package com.sollerix.birthday.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.birthday.view.dialogs.MenuDialog;

class BirthdayMenuListener implements MenuDialog.MenuDialogListener {
	final BirthdayActivity activity;

	BirthdayMenuListener(BirthdayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFirst() {
		MobclickAgent.onEvent(activity, "5'9_BirthdayActivity", "生日菜单-导入生日");
		Intent intent = new Intent();
		intent.setClass(activity, ImportTypeActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void onSecond() {
		MobclickAgent.onEvent(activity, "5'9_BirthdayActivity", "生日菜单-删除生日");
		Intent intent = new Intent();
		intent.setClass(activity, DeleteBirthdayActivity.class);
		activity.startActivityForResult(intent, 0);
	}

	@Override
	public void onThird() {
		MobclickAgent.onEvent(activity, "5'9_BirthdayActivity", "生日菜单-创建生日");
		Intent intent = new Intent();
		intent.setClass(activity, EditBirthdayActivity.class);
		activity.startActivityForResult(intent, 0);
	}

	@Override
	public void onSecondWithDialog(MenuDialog dialog) {
		MobclickAgent.onEvent(activity, "5'9_BirthdayActivity", "生日菜单-时间排序");
		SharedPreferences sp = activity.getSharedPreferences("birthday", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("sortWay", 0);
		// commit writes synchronously, so the new order is stored before the reload below begins.
		editor.commit();

		// A fresh load task is made each time; it reloads and sorts by the stored order.
		activity.new LoadBirthdaysTask(activity).executeTask();
	}

	@Override
	public void onFirstWithDialog(MenuDialog dialog) {
		MobclickAgent.onEvent(activity, "5'9_BirthdayActivity", "生日菜单-名称排序");
		SharedPreferences sp = activity.getSharedPreferences("birthday", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("sortWay", 1);
		editor.commit();

		activity.new LoadBirthdaysTask(activity).executeTask();
	}

}
