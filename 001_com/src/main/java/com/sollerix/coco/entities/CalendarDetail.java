package com.sollerix.coco.entities;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A calendar's theme as its theme JSON (the calendar row's theme column, see CalendarData's
 * default) writes it: "mu" the calendar's icon address, "bgc" the background colour(s) (ARGB hex,
 * several separated by commas for a gradient), "st" the text style of the texts drawn over the
 * background, "detail" the calendar's detail text. Input that is no JSON object gives an empty
 * theme (no icon, transparent background, default text style).
 */
public class CalendarDetail {
	private JSONObject json;

	public CalendarDetail() {
		json = new JSONObject();
	}

	public CalendarDetail(String theme) {
		try {
			json = theme == null ? new JSONObject() : new JSONObject(theme);
		} catch (JSONException e) {
			json = new JSONObject();
		}
	}

	/** The calendar's icon address, or null. */
	public String getAvatarUrl() {
		String url = json.optString("mu", null);
		return url == null || url.length() == 0 ? null : url;
	}

	public String getLogoUrl() {
		return getAvatarUrl();
	}

	public String getDetail() {
		return json.optString("detail", null);
	}

	public TextStyle getTextStyle() {
		return new TextStyle(json.optJSONObject("st"));
	}

	/** One colour or more; never empty. */
	public int[] getBackgroundColors() {
		String[] parts = json.optString("bgc", "00ffffff").split(",");
		int[] colors = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			colors[i] = parseColor(parts[i].trim(), 0x00ffffff);
		}
		return colors;
	}

	/** An ARGB hex colour as the theme writes it ("ff4f5b6b"); fallback when unreadable. */
	static int parseColor(String hex, int fallback) {
		if (hex == null || hex.length() == 0) {
			return fallback;
		}
		try {
			return (int) Long.parseLong(hex.startsWith("#") ? hex.substring(1) : hex, 16);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
