package com.sollerix.android.calendar365.base.app.env;

import android.content.Context;

/**
 * The context of the running environment, one for the process: the main screen sets it when it
 * starts its work and clears it (null) when it is destroyed.
 */
public class ContextHolder {
	private static ContextHolder instance;

	private Context context;

	public static synchronized ContextHolder getInstance() {
		if (instance == null) {
			instance = new ContextHolder();
		}
		return instance;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
