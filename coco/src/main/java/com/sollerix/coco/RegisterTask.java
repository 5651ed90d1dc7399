/*
 * Registers an account behind a progress dialog. doInBackground runs doRegister in the background. It
 * encodes the password from the launching intent, signs up, and on "ok" uploads the primary
 * calendar's logo. The result string then comes back through dismissDialog to onRegistered. There,
 * "ok" marks the user logged in, starts a full sync, reports an analytics event and closes the
 * activity with RESULT_OK. Any other result only shows a failure toast.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.preferences.FirstGuidePrefs;
import com.sollerix.coco.preferences.LoginPrefs;
import com.sollerix.coco.utils.CalendarLogoUploader;
import com.sollerix.coco.utils.PasswordEncoder;
import com.sollerix.coco.utils.ProgressDialogTask;

import app.sync.adapter2.SyncRequester;

/**
 * 激活帐号（注册）异步线程
 */
class RegisterTask extends ProgressDialogTask {

	final PhoneRegActivity activity;
	final Intent intent;

	RegisterTask(PhoneRegActivity activity, Context context, Intent intent) {
		super(context);
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return doRegister((String[]) params);
	}

	/**
	 * Null and any reply other than "ok" are handled the same way, with a failure toast, and the
	 * activity stays open.
	 */
	protected void onRegistered(String result) {
		if (result == null) {
			Toast.makeText(activity, "注册失败",
					Toast.LENGTH_SHORT).show();
		} else if (result.equals("ok")) {
			// The steps order matters: flags are set and sync starts before the activity reports
			// RESULT_OK and finishes.
			new FirstGuidePrefs(activity).clear();
			new LoginPrefs(activity).setLoggedIn(true);
			new SyncRequester(activity).syncAll();
			Toast.makeText(activity, R.string.tip_login_success,
					Toast.LENGTH_SHORT).show();
			MobclickAgent.onEvent(activity, "enter", activity.getString(R.string.action_login));
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			Toast.makeText(activity, "注册失败",
					Toast.LENGTH_SHORT).show();
		}
		// Called in every branch so the base task can finish its own result handling.
		super.dismissDialog(result);
	}

	@Override
	protected void dismissDialog(Object result) {
		onRegistered((String) result);
	}

	/**
	 * 耗时操作：激活帐号
	 */
	protected String doRegister(String... params) {
		AccountManager manager = new AccountManager(activity);
		manager.getAccount();
		intent.getStringExtra("phone");
		// The password is encoded before it is sent to signUp, so the server never receives the
		// typed text.
		String password = intent.getStringExtra("password");
		password = PasswordEncoder.encode(password);
		intent.getStringExtra("nick");
		intent.getStringExtra("userId");
		String username = intent.getStringExtra("username");
		CalendarScheduleStore scheduleOperator = new CalendarScheduleStore(
				activity);
		// The calendar logo is read before signUp so the logo upload below can use it.
		String calendarId = scheduleOperator.getPrimaryCalendar().getLogo();
		String ret = new AccountManager(activity).signUp(activity, username,
				password, true);
		if (ret.equals("ok")) {
			// The logo is uploaded only when signUp returned "ok", and it runs on the background
			// thread.
			CalendarLogoUploader.uploadCalendarLogo(activity, calendarId);
		}
		return ret;
	}

}
