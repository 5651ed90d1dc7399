package com.sollerix.coco;

import android.content.Context;

/**
 * The share link the server makes for a new calendar: title, description and address, each null
 * when the answer lacks it (CalendarCreateSuccessful.parseShareInfo).
 */
class ShareInfo {
	final Context context;
	String title;
	String desc;
	String url;

	ShareInfo(Context context) {
		this.context = context;
	}
}
