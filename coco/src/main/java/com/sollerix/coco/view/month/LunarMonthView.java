package com.sollerix.coco.view.month;

import android.content.Context;

import com.sollerix.coco.entities.CalendarDetail;
import com.sollerix.coco.entities.LunarDate;

import java.util.Calendar;

/** The month sheet with each day's lunar date under its number (its festival when holidays show). */
public class LunarMonthView extends MonthView {

	public LunarMonthView(Context context, Calendar date, CalendarDetail monthAttr, long calendarId) {
		super(context, date, monthAttr, calendarId);
	}

	@Override
	protected String dayText(Calendar day) {
		String festival = super.dayText(day);
		return festival != null ? festival : new LunarDate(day).getLunarDateText();
	}
}
