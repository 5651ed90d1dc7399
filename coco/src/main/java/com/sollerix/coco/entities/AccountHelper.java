/*
 * Maps a numeric login mode to a redirect path or a short name, and keeps the chosen login mode as
 * a string in the private preferences file login_mode_config. The value "365" comes back when no
 * mode has been saved or when a name index is out of range, and resetLoginMode stores that same
 * value.
 */
package com.sollerix.coco.entities;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollerix.coco.account.Account;

public class AccountHelper {
	public static final String[] redirectPaths = { "/weibo/m-success.do",
			"/baidu/m-result.do" , "/360AuthEnd.html", "/qt/m-success.do", "/qz/m-success.do" };
	private static final String[] loginModeNames = { "weibo", "baidu" , "qh360", "qq", "qz", "wx"};

	/**
	 * mode must lie within 0–4, the five entries of redirectPaths; any other value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String getRedirectPath(int mode) {
		return redirectPaths[mode];
	}

	public static String getLoginMode(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"login_mode_config", Context.MODE_PRIVATE);
		// Returns "365" until saveLoginMode has stored a value.
		return settings.getString("login_mode", "365");
	}

	public static boolean isLoginEnabled(Context context) {
		return Account.hasUserId(context);
	}

	public static void saveLoginMode(String loginMode, Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"login_mode_config", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("login_mode", loginMode);
		editor.commit();
	}

	public static String getLoginModeName(int mode) {
		// Indexes 0–5 give a name; negative and larger values give "365" instead of throwing.
		if (mode >= 0 && mode < loginModeNames.length)
			return loginModeNames[mode];
		else
			return "365";
	}

	public static void resetLoginMode(Context context) {
		saveLoginMode("365", context);
	}
}
