package com.sollerix.coco.template;

import android.view.View;
import android.widget.AdapterView;

import com.sollerix.coco.entities.CalendarDetail;
import com.sollerix.coco.entities.CalendarInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A tapped theme is picked: the calendar's theme (a new calendar's: the default one) with the
 * tapped theme's picture and name becomes the theme to save (themeJson).
 */
class ThemeItemClickListener implements AdapterView.OnItemClickListener {
	final ThemeSelector selector;

	ThemeItemClickListener(ThemeSelector selector) {
		this.selector = selector;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ThemeInfo info = (ThemeInfo) selector.themeList.get(position);
		JSONObject theme = selector.calendar != null ? new CalendarDetail(selector.calendar.getTheme()).toJson()
				: new CalendarInfo().toJson();
		try {
			theme.put("bgu", info.getSmallBackgroundUrl());
			theme.put("n", info.getName());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		selector.themeName = info.getName();
		selector.themeJson = theme.toString();
		selector.themeAdapter.notifyDataSetChanged();
	}
}
