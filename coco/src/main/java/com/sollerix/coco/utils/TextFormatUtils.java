package com.sollerix.coco.utils;

import android.content.Context;

/** Text put on a share picture: a calendar name without surrounding blanks; null gives null. */
public class TextFormatUtils {

	public static String format(String text, Context context) {
		return text == null ? null : text.trim();
	}
}
