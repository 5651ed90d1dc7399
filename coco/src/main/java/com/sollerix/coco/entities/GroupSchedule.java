/*
 * Holds one group schedule record's id, start time, owner, summary, place and note, with plain
 * setters and getters and no validation.
 */
package com.sollerix.coco.entities;

public class GroupSchedule {
	long recordId;
	/**
	 * A long whose unit this class does not fix; it only stores and returns the value.
	 */
	long startTime;
	String owner;
	String summary;
	String placeName;
	String place;
	String note;

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setRecordId(long recordId) {
		this.recordId = recordId;
	}

	public String getSummary() {
		return summary;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getOwner() {
		return owner;
	}

	public String getPlace() {
		return placeName;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getNote() {
		return note;
	}

	/**
	 * Returns the same note field as getNote.
	 */
	public String getNoteText() {
		return note;
	}

	public void setPlaceName(String placeName) {
		this.placeName = placeName;
	}

	public long getStartTime() {
		return startTime;
	}
}
