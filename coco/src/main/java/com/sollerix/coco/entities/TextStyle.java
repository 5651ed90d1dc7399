package com.sollerix.coco.entities;

import org.json.JSONObject;

/**
 * One text style of a calendar theme, as the theme JSON writes it:
 * {"cl":"ff4f5b6b","sc":"00000000","r":0,"dx":0,"dy":0,"sz":25,...} - text colour (ARGB hex),
 * shadow colour, shadow radius and offsets, text size.
 */
public class TextStyle {
	private int textColor = 0xff000000;
	private int shadowColor;
	private float shadowRadius;
	private float shadowDx;
	private float shadowDy;
	private float textSize = 14;

	public TextStyle() {
	}

	public TextStyle(JSONObject json) {
		if (json == null) {
			return;
		}
		textColor = CalendarDetail.parseColor(json.optString("cl"), textColor);
		shadowColor = CalendarDetail.parseColor(json.optString("sc"), shadowColor);
		shadowRadius = (float) json.optDouble("r", 0);
		shadowDx = (float) json.optDouble("dx", 0);
		shadowDy = (float) json.optDouble("dy", 0);
		textSize = (float) json.optDouble("sz", textSize);
	}

	public int getTextColor() {
		return textColor;
	}

	public int getColor() {
		return textColor;
	}

	public int getShadowColor() {
		return shadowColor;
	}

	public float getShadowRadius() {
		return shadowRadius;
	}

	public float getShadowDx() {
		return shadowDx;
	}

	public float getShadowDy() {
		return shadowDy;
	}

	public float getTextSize() {
		return textSize;
	}
}
