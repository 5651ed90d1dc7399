package com.sollerix.calslq.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The style numbers of a themed screen (header, title, buttons, background, text, list), kept in
 * the "theme_config" preferences; each setter stores its value at once.
 */
public class ThemeConfig {
	private final SharedPreferences preferences;

	public ThemeConfig(Context context) {
		preferences = context.getSharedPreferences("theme_config", Context.MODE_PRIVATE);
	}

	private void put(String key, int style) {
		preferences.edit().putInt(key, style).commit();
	}

	public void setHeaderStyle(int style) {
		put("header_style", style);
	}

	public void setTitleStyle(int style) {
		put("title_style", style);
	}

	public void setButtonStyle(int style) {
		put("button_style", style);
	}

	public void setBackgroundStyle(int style) {
		put("background_style", style);
	}

	public void setTextStyle(int style) {
		put("text_style", style);
	}

	public void setListStyle(int style) {
		put("list_style", style);
	}
}
