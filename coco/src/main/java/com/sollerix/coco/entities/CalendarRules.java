package com.sollerix.coco.entities;

import android.content.Context;

import com.sollerix.coco.manager.OnlineConfigPrefs;

/**
 * Rules for the calendar screens that the online config sets: whether binding a phone number
 * counts as a way to invite users into a calendar (the calendar detail screen then allows
 * inviting for an account without a phone number). Only the value "1" turns a rule on.
 */
public class CalendarRules {

	public static boolean isPhoneBindingEnabled(Context context) {
		return "1".equals(OnlineConfigPrefs.getConfig(context, "phone_binding"));
	}
}
