package com.sollerix.coco.publiccalendar.entities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A block of consecutive days of a calendar's events, one ScheduleGroup per day that has events.
 * startDate and endDate bound the block; firstDate, when known, is the day of the calendar's
 * earliest event, before which nothing more can be loaded.
 */
public class DayEvents {
	private Date startDate;
	private Date endDate;
	private Date firstDate;
	private List<ScheduleGroup> groups = new ArrayList<ScheduleGroup>();

	public DayEvents(Date startDate, Date endDate) {
		this.startDate = startDate;
		this.endDate = endDate;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	/** The date the block was loaded for, i.e. its start. */
	public Date getDate() {
		return startDate;
	}

	public void setFirstDate(Date firstDate) {
		this.firstDate = firstDate;
	}

	/** True when no events lie before date. */
	public boolean isFinished(Date date) {
		return firstDate != null && !date.after(firstDate);
	}

	public List<ScheduleGroup> getGroups() {
		return groups;
	}

	public List<ScheduleGroup> getDays() {
		return groups;
	}

	/** All events of the block, day by day. */
	public List<EventItem> getItems() {
		List<EventItem> items = new ArrayList<EventItem>();
		for (ScheduleGroup group : groups)
			items.addAll(group.getItems());
		return items;
	}

	/**
	 * Adds item to the group of its day, creating the group when needed. An event the day
	 * already holds (blocks loaded next to each other may share a day) is not added twice.
	 */
	public void add(Date day, EventItem item) {
		Calendar c = Calendar.getInstance();
		c.setTime(day);
		for (ScheduleGroup group : groups) {
			Calendar g = Calendar.getInstance();
			g.setTime(group.getDate());
			if (g.get(Calendar.YEAR) == c.get(Calendar.YEAR)
					&& g.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR)) {
				for (EventItem held : group.getItems())
					if (held.schedule.getId() == item.schedule.getId())
						return;
				group.getItems().add(item);
				return;
			}
		}
		ScheduleGroup group = new ScheduleGroup(day);
		group.getItems().add(item);
		groups.add(group);
	}

	/** Adds a later block after this one. */
	public void append(DayEvents later) {
		if (later == null)
			return;
		merge(later);
		endDate = later.endDate;
	}

	/** Adds an earlier block before this one. */
	public void prepend(DayEvents earlier) {
		if (earlier == null)
			return;
		merge(earlier);
		startDate = earlier.startDate;
		if (earlier.firstDate != null)
			firstDate = earlier.firstDate;
	}

	/** Takes over the other block's days, merging days both hold, and keeps the days in order. */
	public void merge(DayEvents other) {
		if (other == null)
			return;
		for (ScheduleGroup group : other.groups)
			for (EventItem item : group.getItems())
				add(group.getDate(), item);
		java.util.Collections.sort(groups);
	}
}
