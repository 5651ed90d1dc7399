package com.sollerix.coco.template;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sollerix.coco.entities.CalendarDetail;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A tapped theme: the calendar's theme with the tapped theme's picture and name becomes the theme
 * to apply (themeName); ThemeCustom previews it over the calendar, and its RESULT_OK (request 365)
 * applies it.
 */
class ThemeGridItemClickListener implements AdapterView.OnItemClickListener {
	final ThemeReplace activity;

	ThemeGridItemClickListener(ThemeReplace activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ThemeInfo info = (ThemeInfo) activity.themes.get(position);
		activity.selectedPosition = position;
		activity.gridAdapter.notifyDataSetChanged();
		JSONObject theme = new CalendarDetail(activity.calendar.getTheme()).toJson();
		try {
			theme.put("bgu", info.getSmallBackgroundUrl());
			theme.put("n", info.getName());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.themeName = theme.toString();
		Intent intent = new Intent(activity, ThemeCustom.class);
		intent.putExtra("calendarId", activity.calendarId);
		intent.putExtra("preview", true);
		intent.putExtra("themeId", activity.themeName);
		activity.startActivityForResult(intent, 365);
	}
}
