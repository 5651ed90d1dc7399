package com.sollerix.android.calendar365.messagebox;

import android.content.Context;

import com.sollerix.coco.account.AccountManager;

/**
 * The logged-in user as this process holds it: read from the saved account on first use and
 * dropped when MessageLogReceiver gets the logout broadcast.
 */
public class LoginSession {
	private static LoginSession instance;

	private final Context context;
	private int uid = -1;

	private LoginSession(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized LoginSession getInstance(Context context) {
		if (instance == null) {
			instance = new LoginSession(context);
		}
		return instance;
	}

	/** The user id of the saved account, 0 when nobody is logged in. */
	public synchronized int getUid() {
		if (uid <= 0) {
			uid = (int) new AccountManager(context).getAccount().getUserId();
		}
		return uid;
	}

	public synchronized void logout() {
		uid = 0;
	}
}
