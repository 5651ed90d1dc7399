package com.sollerix.coco.account;

import android.content.Context;

/**
 * What the signed-in account allows a screen to show. A calendar owner's avatar (and the owner
 * actions beside it) belongs to a signed-in account: with no user id there is none to show.
 */
public class AccountInfo {

	public static boolean canShowAvatar(Context context) {
		return Account.hasUserId(context);
	}
}
