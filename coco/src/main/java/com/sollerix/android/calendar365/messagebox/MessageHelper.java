package com.sollerix.android.calendar365.messagebox;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Marks the message box entries of one calendar read or unread, as leaving that calendar's
 * comment list does, and tells the message box to update its count.
 */
public class MessageHelper {
	private static MessageHelper instance;
	private final Context context;
	private final Uri messageUri = Uri.parse("content://com.sollerix.coco.provider.database/name/message");

	private MessageHelper(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized MessageHelper getInstance(Context context) {
		if (instance == null) {
			instance = new MessageHelper(context);
		}
		return instance;
	}

	public void markRead(long calendarId, boolean read) {
		ContentValues values = new ContentValues();
		values.put("read", read ? 1 : 0);
		context.getContentResolver().update(messageUri, values, "calendarId = ?",
				new String[] { String.valueOf(calendarId) });
		Intent intent = new Intent("coco.action.message.update");
		intent.putExtra("type", 3);
		context.sendBroadcast(intent);
	}
}
