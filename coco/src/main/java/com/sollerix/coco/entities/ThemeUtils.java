package com.sollerix.coco.entities;

import android.content.Context;

import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;

/**
 * Account state that the theme and account screens ask about: whether a signed-in account is
 * there (themes and wallpapers belong to it and are synced with it), and whether that account is
 * bound to credentials of its own rather than auto-registered.
 */
public class ThemeUtils {

	/** A signed-in account exists; the wallpaper entry and its label depend on it. */
	public static boolean isEnabled(Context context) {
		return Account.hasUserId(context);
	}

	/** A theme change of a signed-in account goes to the server; otherwise it is saved locally. */
	public static boolean needsSync(Context context) {
		return Account.hasUserId(context);
	}

	/** A signed-in account that was not auto-registered, so it has a username and password. */
	public static boolean isAccountBound(Context context) {
		return Account.hasUserId(context) && !new AccountManager(context).getAccount().isAutoReg();
	}
}
