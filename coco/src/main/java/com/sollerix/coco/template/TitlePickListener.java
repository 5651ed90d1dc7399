package com.sollerix.coco.template;

import com.sollerix.coco.entities.CalendarTemplate;
import com.sollerix.coco.view.PickListener;

/**
 * The picked template gives the calendar's title its place, colour, size and font.
 */
class TitlePickListener implements PickListener {
	final ThemeCustom activity;

	TitlePickListener(ThemeCustom activity) {
		this.activity = activity;
	}

	@Override
	public void onPick(long id, CalendarTemplate template) {
		CalendarTemplate.Style style = template.getStyle();
		activity.theme.setTitleTemplate(id);
		activity.theme.setTitleX(style.getX());
		activity.theme.setTitleY(style.getY());
		activity.theme.setTitleColor(style.getColor(activity.theme.getTitleColor()));
		activity.theme.setTitleSize(style.getSize(activity.theme.getTitleSize()));
		activity.theme.setTitleFont(style.getFont(activity.theme.getTitleFont()));
		activity.calendarView.setAttributes(activity.theme);
	}
}
