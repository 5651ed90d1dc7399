package com.sollerix.coco.entities;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The "flag today" switch of each calendar, keyed by the calendar id as a string ("12" -> true).
 */
public class FlagStore {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("calendar_flags", Context.MODE_PRIVATE);
	}

	/** Every stored switch; a calendar without an entry has none set. */
	public static Map getFlags(Context context) {
		return prefs(context).getAll();
	}

	public static void setFlag(Context context, long calendarId, boolean flagged) {
		prefs(context).edit().putBoolean(String.valueOf(calendarId), flagged).commit();
	}
}
