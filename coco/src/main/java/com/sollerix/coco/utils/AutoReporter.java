package com.sollerix.coco.utils;

import android.content.Context;
import android.content.Intent;

import com.sollerix.coco.receiver.StatReceiver;

/**
 * Starts the app's own statistics from the older main screen: the first-start mark, then the
 * daily report through StatReceiver (which stays silent while MainTab has it switched off).
 */
public class AutoReporter {
	private final Context context;

	public AutoReporter(Context context) {
		this.context = context.getApplicationContext();
	}

	public void start() {
		StatisticsHelper.init(context);
		context.sendBroadcast(new Intent(context, StatReceiver.class));
	}
}
