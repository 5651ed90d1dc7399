package com.sollerix.coco.template;

import com.sollerix.coco.entities.CalendarTemplate;
import com.sollerix.coco.view.PickListener;

/**
 * The picked style colours the year and month line and sets its font.
 */
class YnmStylePickListener implements PickListener {
	final ThemeCustom activity;

	YnmStylePickListener(ThemeCustom activity) {
		this.activity = activity;
	}

	@Override
	public void onPick(long id, CalendarTemplate template) {
		CalendarTemplate.Style style = template.getStyle();
		activity.theme.setYnmColor(style.getColor(activity.theme.getYnmColor()));
		activity.theme.setYnmFont(style.getFont(activity.theme.getYnmFont()));
		activity.calendarView.setAttributes(activity.theme);
	}
}
