/*
 * Holds one note as a plain value object that NoteDao fills from cursor rows and turns back into
 * content values, with each Date mapping to an epoch-millisecond column.
 */
package com.sollerix.android.calendar365.calendar.a;

import java.util.Date;
import java.util.List;

public class Note {
	long id;
	Date created;
	Date modified;
	/**
	 * NoteDao writes "n" for a note not yet uploaded, "u" after a local change, "d" for a soft
	 * delete and an empty string once synced.
	 */
	String syncState;
	String title;
	long ownerId;
	/**
	 * Queries treat 0 as pending and 1 as finished.
	 */
	int state;
	int priority;
	Date finishTime;
	Date deadline;
	/**
	 * Stored as one column with the tags joined by ':'.
	 */
	List<String> tags;
	int seq;
	String uuid;
	/**
	 * A null alarm time is stored as 0.
	 */
	Date alarmTime;
	public long getId() {
		return id;
	}
	public Date getCreated() {
		return created;
	}
	public Date getModified() {
		return modified;
	}

	public String getSyncState() {
		return syncState;
	}
	public String getTitle() {
		return title;
	}
	public long getOwnerId() {
		return ownerId;
	}
	public int getState() {
		return state;
	}
	public int getPriority() {
		return priority;
	}
	public Date getFinishTime() {
		return finishTime;
	}
	public Date getDeadline() {
		return deadline;
	}
	public List<String> getTags() {
		return tags;
	}
	public int getSeq() {
		return seq;
	}
	public String getUuid() {
		return uuid;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setCreated(Date created) {
		this.created = created;
	}
	public void setModified(Date modified) {
		this.modified = modified;
	}
	public void setSyncState(String syncState) {
		this.syncState = syncState;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setOwnerId(long ownerId) {
		this.ownerId = ownerId;
	}
	public void setState(int state) {
		this.state = state;
	}
	public void setPriority(int priority) {
		this.priority = priority;
	}
	public void setFinishTime(Date finishTime) {
		this.finishTime = finishTime;
	}
	public void setDeadline(Date deadline) {
		this.deadline = deadline;
	}
	public void setTags(List<String> tags) {
		this.tags = tags;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public void setAlarmTime(Date alarmTime) {
		this.alarmTime = alarmTime;
	}
	public Date getAlarmTime() {
		return alarmTime;
	}
	public void setSeq(int seq) {
		this.seq = seq;
	}
}
