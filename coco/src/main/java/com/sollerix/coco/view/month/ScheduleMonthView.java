package com.sollerix.coco.view.month;

import android.content.Context;

import com.sollerix.coco.entities.CalendarDetail;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The month sheet that marks the days of the schedules the screen hands it, not of a stored calendar. */
public class ScheduleMonthView extends MonthView {
	private List schedules = new ArrayList();

	public ScheduleMonthView(Context context, Calendar date, CalendarDetail monthAttr) {
		super(context, date, monthAttr);
	}

	public void setSchedules(List schedules) {
		this.schedules = schedules == null ? new ArrayList() : schedules;
		refresh();
	}

	@Override
	protected void loadMarks() {
		markSchedules(schedules);
	}
}
