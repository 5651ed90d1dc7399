package com.sollerix.coco.utils;

import android.content.Context;

import com.sollerix.coco.R;

/**
 * Text helpers of the calendar screens: a calendar description ready to show, the background url
 * of a calendar theme, and the local file name of a cached image.
 */
public class StringUtils {

	/**
	 * The description as it is shown: a missing one (null, empty, or the literal "null" that the
	 * server may send) becomes the default author text.
	 */
	public static String format(String description, Context context) {
		if (description == null || description.length() == 0 || description.equals("null")) {
			return context.getString(R.string.eula_author);
		}
		return description;
	}

	/** The "bgu" of a theme's JSON; CalendarLogoUploader.extractBgu reads it. */
	public static String getBackgroundUrl(String theme, Context context) {
		return CalendarLogoUploader.extractBgu(theme, context);
	}

	/** Cached images are named by the encoded key, as BitmapUtils and CalendarLogoUploader name them. */
	public static String toFileName(String key) {
		return PasswordEncoder.encode(key);
	}
}
