/*
 * Event item for the week grid that adds a color string, start and end Calendars, a start time in
 * milliseconds, a Schedule, an all-day flag and a second title to WeekEventItem. Plain setters
 * fill the fields and getters read them back; only getColor does any work.
 */
package com.sollerix.coco.mvp.calendarviews.weekview;

import android.graphics.Color;

import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.mvp.personal.personalcalendarmonth.WeekEventItem;

import java.util.Calendar;

public class ColoredWeekEvent extends WeekEventItem {
	private Calendar start;
	private String color;
	private Schedule schedule;
	private long startTime;
	private Calendar end;
	/**
	 * Set by setTitle and read by getTitle2.
	 */
	private String title2;
	private boolean allDay;

	public ColoredWeekEvent(String id, int day) {
		super(id, day);
	}


	public void setColor(String color) {
		this.color = color;
	}

	public void setAllDay(boolean allDay) {
		this.allDay = allDay;
	}

	/**
	 * Returns null when the string is null, empty or cannot be parsed by Color.parseColor, so
	 * callers have to handle a missing color; parse errors are caught and printed rather than
	 * thrown.
	 */
	public Integer getColor() {
		if (color != null && !color.isEmpty()) {
			try {
				return Color.parseColor(color);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public long getStartTime() {
		return startTime;
	}

	public Calendar getStart() {
		return start;
	}

	public Schedule getSchedule() {
		return schedule;
	}

	public String getTitle2() {
		return title2;
	}

	public Calendar getEnd() {
		return end;
	}

	public boolean isAllDay() {
		return allDay;
	}

	public void setStart(Calendar start) {
		this.start = start;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setSchedule(Schedule schedule) {
		this.schedule = schedule;
	}

	public void setTitle(String title) {
		this.title2 = title;
	}

	public void setEnd(Calendar end) {
		this.end = end;
	}
}
