package com.sollerix.calslq.b;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The period settings store, "slq_preference", under the keys the settings screen writes. The
 * sync state key holds 1 once the stored settings have reached the server and 0 while they wait.
 * The constructor keeps the application context for the static saveRecord.
 */
public class CycleSettings {
	public static final String PREFS_NAME = "slq_preference";
	public static final String SYNC_STATE_KEY = "syncState";

	private static Context context;

	public CycleSettings(Context context) {
		CycleSettings.context = context.getApplicationContext();
	}

	/**
	 * Writes the record back under the settings keys (the lengths and date as strings, as the
	 * settings screen stores them). Needs a CycleSettings to have been made first.
	 */
	public static void saveRecord(CycleRecord record) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.putString("yueJingZhouQi", record.getCycleDays() + "");
		editor.putString("xingJingZhouqi", record.getCycleLength() + "");
		editor.putString("shangCiYueJingRiQi", record.getLastCycleDate() + "");
		editor.putLong("ownerId", record.getOwnerId());
		editor.putLong("created", record.getCreated());
		editor.putLong("modified", record.getModified());
		editor.putInt(SYNC_STATE_KEY, 0);
		editor.commit();
	}
}
