package com.sollerix.coco.utils;

import android.content.Context;

import com.sollerix.coco.account.Account;

/**
 * Whether the comment section of a public calendar's schedule is offered: comments are written
 * under the user's account, so a signed-in user is needed.
 */
public class CommentPermission {

	public static boolean canComment(Context context, long calendarId) {
		return Account.hasUserId(context);
	}
}
