package com.sollerix.coco.publiccalendar.entities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The events of one day; groups sort by their day.
 */
public class ScheduleGroup implements Comparable<ScheduleGroup> {
	private Date date;
	private List<EventItem> items = new ArrayList<EventItem>();

	public ScheduleGroup(Date date) {
		this.date = date;
	}

	public Date getDate() {
		return date;
	}

	public List<EventItem> getItems() {
		return items;
	}

	@Override
	public int compareTo(ScheduleGroup another) {
		return date.compareTo(another.date);
	}
}
