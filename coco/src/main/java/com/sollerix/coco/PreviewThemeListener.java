package com.sollerix.coco;

import android.content.Intent;

import com.sollerix.coco.template.ThemeCustom;
import com.sollerix.coco.view.month.MonthView;
import com.sollerix.coco.view.month.ThemeClickListener;

/** Preview's theme button opens the theme editor on the calendar shown and its theme. */
class PreviewThemeListener implements ThemeClickListener {
	final Preview activity;

	PreviewThemeListener(Preview activity) {
		this.activity = activity;
	}

	@Override
	public void onThemeClick(MonthView view) {
		if (activity.calendar365 == null)
			return;
		Intent intent = new Intent(activity, ThemeCustom.class);
		intent.putExtra("calendarId", activity.calendar365.getId());
		intent.putExtra("themeId", activity.calendar365.getTheme());
		activity.startActivityForResult(intent, 2);
	}
}
