package com.sollerix.coco.data;

import android.content.Context;

/**
 * The older main screen's hold on the app's data, made when it starts its services; it keeps the
 * application context, not the screen.
 */
public class DataManager {
	final Context context;

	public DataManager(Context context) {
		this.context = context.getApplicationContext();
	}
}
