/*
 * Carries one reminder for a schedule or a note: the record it belongs to, when it fires, how many
 * minutes early, the alarm it maps to and the notification that shows it. Nothing here derives
 * alarmTime from beforeMinutes, so callers must keep the two consistent.
 */
package com.sollerix.coco.entities;

import java.io.Serializable;
import java.util.Date;

public class CalendarAlarmItem implements Serializable {
	/**
	 * Kept fixed so instances serialized earlier still deserialize after compatible field changes.
	 */
	private static final long serialVersionUID = -7060210544500464484L;
	long id;						// 闹铃记录编号
	long scheduleOrNoteId;			// 日程或记事编号
	/**
	 * Defaults to true, so a new item counts as a schedule until setIsSchedule(false) is called.
	 */
	boolean isSchedule = true;		// 日程or记事
	Date alarmTime;					// 提醒时间
	int beforeMinutes;				// 提前分钟数
	long alarmId;					// 所对应的闹铃编号
	boolean isDelay = false;	
	/**
	 * Stays Integer.MIN_VALUE until setNotificationId runs.
	 */
	private int notificationId = Integer.MIN_VALUE;// 通知id

	public long getAlarmId() {
		return alarmId;
	}
	
	public Date getAlarmTime() {
		return alarmTime;
	}

	public int getBeforeMinutes() {
		return beforeMinutes;
	}

	public long getId() {
		return id;
	}

	public int getNotificationId() {
		return notificationId;
	}
	
	public long getScheduleOrNoteId() {
		return scheduleOrNoteId;
	}
	
	public boolean isDelay() {
		return isDelay;
	}
	
	public boolean isSchedule() {
		return isSchedule;
	}

	public void setAlarmId(long alarmId) {
		this.alarmId = alarmId;
	}
	
	public void setAlarmTime(Date alarmTime) {
		this.alarmTime = alarmTime;
	}

	public void setBeforeMinutes(int beforeMinutes) {
		this.beforeMinutes = beforeMinutes;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIsDelay(boolean isDelay) {
		this.isDelay = isDelay;
	}
	
	public void setIsSchedule(boolean isSchedule) {
		this.isSchedule = isSchedule;
	}
	
	public void setNotificationId(int notificationId) {
		this.notificationId = notificationId;
	}

	public void setScheduleOrNoteId(long scheduleOrNoteId) {
		this.scheduleOrNoteId = scheduleOrNoteId;
	}
}
