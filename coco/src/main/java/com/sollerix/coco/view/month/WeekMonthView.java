package com.sollerix.coco.view.month;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.sollerix.coco.entities.CalendarDetail;

import java.util.Calendar;

/** The month sheet with each week's number of the year in a column left of the days. */
public class WeekMonthView extends MonthView {

	public WeekMonthView(Context context, Calendar date, CalendarDetail monthAttr) {
		super(context, date, monthAttr);
	}

	public WeekMonthView(Context context, Calendar date, CalendarDetail monthAttr, long calendarId) {
		super(context, date, monthAttr, calendarId);
	}

	@Override
	protected float sideWidth() {
		return 24 * getResources().getDisplayMetrics().density;
	}

	@Override
	protected void drawSide(Canvas canvas, Calendar weekStart, RectF rect) {
		float density = getResources().getDisplayMetrics().density;
		String week = String.valueOf(weekStart.get(Calendar.WEEK_OF_YEAR));
		paint.setTextSize(10 * density);
		canvas.drawText(week, rect.centerX() - paint.measureText(week) / 2, rect.centerY(), paint);
	}
}
