package com.sollerix.coco.model;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One schedule as a list row: the title, the start time (or "全天") as summary, the end time, the
 * icon, and the schedule's ids and source.
 */
public class ScheduleListItem extends ScheduleListEntry {
	private String title;
	private long calendarId;
	private long startTime;
	private long endTime;
	private String sourceName;
	private long localId;
	private boolean allDay;
	private boolean offline;
	private boolean conflicting;
	private int iconResId;
	private String description;
	private long serverId;
	private String uuid;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitleText() {
		return title == null ? "" : title;
	}

	/** "全天" for an all-day schedule, otherwise its start as HH:mm. */
	public String getSummary() {
		return allDay ? "全天" : new SimpleDateFormat("HH:mm").format(new Date(startTime));
	}

	public String getSummaryText() {
		return getSummary();
	}

	/** The end as HH:mm; empty for an all-day schedule or one without an end. */
	public String getEndText() {
		if (allDay || endTime == 0)
			return "";
		return new SimpleDateFormat("HH:mm").format(new Date(endTime));
	}

	public void setCalendarId(long calendarId) {
		this.calendarId = calendarId;
	}


	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	/** The schedule's id in the local store; -1 when it has none there. */
	public long getLocalId() {
		return localId;
	}

	public void setLocalId(long localId) {
		this.localId = localId;
	}

	/** The id a schedule screen opens the row by: the local one. */
	public long getId() {
		return localId;
	}

	public String getUuid() {
		return uuid;
	}

	public void setAllDay(boolean allDay) {
		this.allDay = allDay;
	}

	public void setOffline(boolean offline) {
		this.offline = offline;
	}


	public boolean isConflicting() {
		return conflicting;
	}

	public int getIconResId() {
		return iconResId;
	}

	public void setIconResId(int iconResId) {
		this.iconResId = iconResId;
	}

	public void setDescription(String description) {
		this.description = description;
	}


	public void setServerId(long serverId) {
		this.serverId = serverId;
	}

}
