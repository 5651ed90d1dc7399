package com.sollerix.android.calendar365.calendar;

import java.util.Date;

/**
 * A day taken out of a repeating schedule: a row of the schedule_exception table.
 */
public class ScheduleExcept {
	private long id;
	private long scheduleId;
	private Date exceptDate;
	private String syncState;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getScheduleId() {
		return scheduleId;
	}

	public void setScheduleId(long scheduleId) {
		this.scheduleId = scheduleId;
	}

	public Date getExceptDate() {
		return exceptDate;
	}

	public void setExceptDate(Date exceptDate) {
		this.exceptDate = exceptDate;
	}

	public String getSyncState() {
		return syncState;
	}

	public void setSyncState(String syncState) {
		this.syncState = syncState;
	}
}
