package com.sollerix.calslq.helper;

import android.content.Context;

import com.sollerix.calslq.activity.SlqMonthActivity;

/**
 * Readies the period calendar before it is shown: the constructor keeps the application context,
 * and prepare builds the period calculator from the stored settings (or their defaults).
 */
public class CalslqHelper {
	private static Context context;

	public CalslqHelper(Context context) {
		CalslqHelper.context = context.getApplicationContext();
	}

	public static void prepare() {
		SlqMonthActivity.loadSettings(context);
	}
}
