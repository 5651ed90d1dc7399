package com.sollerix.coco.groupcalendar;

import android.app.Activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollerix.coco.nd.ThemeHeaderView;

import org.json.JSONObject;

/**
 * GroupBGActivity's answer to a changed theme: the calendar takes the new theme, the screen shows
 * the theme's background picture ("bgu") and reports the change to its caller.
 */
class ThemeChangeListener implements ThemeHeaderView.OnThemeChangeListener {
	final GroupBGActivity activity;

	ThemeChangeListener(GroupBGActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onThemeChanged(String theme) {
		activity.calendar.setTheme(theme);
		try {
			String bgUrl = new JSONObject(theme).optString("bgu", null);
			if (bgUrl != null && bgUrl.length() > 0) {
				ImageLoader.getInstance().displayImage(bgUrl, activity.bgView);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.setResult(Activity.RESULT_OK);
	}
}
