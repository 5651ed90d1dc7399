package com.sollerix.android.calendar365.calendar;

import java.util.Date;

/**
 * One row of the schedule_alarm table: a reminder before_minutes ahead of a schedule, with the
 * time it next fires (next_alarm) and the occurrence it fires for (schedule_time).
 */
public class ScheduleAlarm {
	public long id;
	private Date created;
	private Date modified;
	private String syncState;
	private long scheduleId;
	private long userId;
	private long alarmId;
	private int beforeMinutes;
	private Date nextAlarm;
	private Date scheduleTime;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public Date getModified() {
		return modified;
	}

	public void setModified(Date modified) {
		this.modified = modified;
	}

	public String getSyncState() {
		return syncState;
	}

	public void setSyncState(String syncState) {
		this.syncState = syncState;
	}

	public long getScheduleId() {
		return scheduleId;
	}

	public void setScheduleId(long scheduleId) {
		this.scheduleId = scheduleId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getAlarmId() {
		return alarmId;
	}

	public void setAlarmId(long alarmId) {
		this.alarmId = alarmId;
	}

	public int getBeforeMinutes() {
		return beforeMinutes;
	}

	public void setBeforeMinutes(int beforeMinutes) {
		this.beforeMinutes = beforeMinutes;
	}

	public Date getNextAlarm() {
		return nextAlarm;
	}

	public void setNextAlarm(Date nextAlarm) {
		this.nextAlarm = nextAlarm;
	}

	public Date getScheduleTime() {
		return scheduleTime;
	}

	public void setScheduleTime(Date scheduleTime) {
		this.scheduleTime = scheduleTime;
	}
}
