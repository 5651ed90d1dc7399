package com.sollerix.coco.view.month;

import android.content.Context;

import com.sollerix.coco.entities.CalendarDetail;

import java.util.Calendar;

/** The month sheet with each day's holiday or festival name under its number. */
public class HolidayView extends MonthView {

	public HolidayView(Context context, Calendar date, CalendarDetail monthAttr) {
		super(context, date, monthAttr);
		setHolidayShow(true);
	}
}
