/*
 * Event item for the week grid that adds a color string, start and end Calendars, the schedule's
 * calendar id, a Schedule, an all-day flag and the schedule's uuid to WeekEventItem. Plain setters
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
	private long calendarId;
	private Calendar end;
	/**
	 * Set by setUuid and read by getUuid.
	 */
	private String uuid;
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

	public long getCalendarId() {
		return calendarId;
	}

	public Calendar getStart() {
		return start;
	}

	public Schedule getSchedule() {
		return schedule;
	}

	public String getUuid() {
		return uuid;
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

	public void setCalendarId(long calendarId) {
		this.calendarId = calendarId;
	}

	public void setSchedule(Schedule schedule) {
		this.schedule = schedule;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setEnd(Calendar end) {
		this.end = end;
	}
}
