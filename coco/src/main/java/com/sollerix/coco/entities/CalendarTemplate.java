package com.sollerix.coco.entities;

import org.json.JSONObject;

/**
 * One text template of the theme editor's pickers, as the template list gives it: {"icon": the
 * picture the picker shows, "cl": text colour (ARGB hex), "sz": text size, "tf": font, "x"/"y":
 * where the text goes (-1 or missing: where the calendar puts it)}.
 */
public class CalendarTemplate {
	private final Style style;

	public CalendarTemplate(JSONObject template) {
		style = new Style(template == null ? new JSONObject() : template);
	}

	public Style getStyle() {
		return style;
	}

	public static class Style {
		private final JSONObject json;

		Style(JSONObject json) {
			this.json = json;
		}

		public String getIcon() {
			return json.optString("icon", null);
		}

		public int getColor(int fallback) {
			return CalendarDetail.parseColor(json.optString("cl"), fallback);
		}

		public float getSize(float fallback) {
			return (float) json.optDouble("sz", fallback);
		}

		public int getFont(int fallback) {
			return json.optInt("tf", fallback);
		}

		public int getX() {
			return json.optInt("x", -1);
		}

		public int getY() {
			return json.optInt("y", -1);
		}
	}
}
