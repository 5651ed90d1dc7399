package com.sollerix.coco.template;

import com.sollerix.coco.entities.CalendarTemplate;
import com.sollerix.coco.view.PickListener;

/**
 * The picked template places the year and month line and sets its size.
 */
class YnmPickListener implements PickListener {
	final ThemeCustom activity;

	YnmPickListener(ThemeCustom activity) {
		this.activity = activity;
	}

	@Override
	public void onPick(long id, CalendarTemplate template) {
		CalendarTemplate.Style style = template.getStyle();
		activity.theme.setYnmTemplate(id);
		activity.theme.setYnmX(style.getX());
		activity.theme.setYnmY(style.getY());
		activity.theme.setYnmSize(style.getSize(activity.theme.getYnmSize()));
		activity.calendarView.setAttributes(activity.theme);
	}
}
