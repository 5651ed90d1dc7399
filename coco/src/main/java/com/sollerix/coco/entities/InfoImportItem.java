/*
 * A serializable value holder for one imported entry with a title, note, date, start time and end
 * time, each starting as an empty string rather than null. Two items are equal when their start
 * time, date, title and end time all match, and the note plays no part.
 */
package com.sollerix.coco.entities;

import java.io.Serializable;

public class InfoImportItem implements Serializable {
	private static  final long serialVersionUID = 1L;
	private String title = "";
	private String note = "";
	private String date = "";
	private String startTime = "";
	private String endTime = "";

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setNote(String note) {
		this.note = note;
	}
    public String getDate() {
        return date;
    }
    public void setDate(String date) {
        this.date = date;
    }
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
    /**
     * Fields are compared through this item's getters. A null stored by a setter on this side
     * throws NullPointerException, while a null on the other side just makes the items unequal.
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || !(obj instanceof InfoImportItem))
            return false;
        InfoImportItem other = (InfoImportItem) obj;
        if (!this.getStartTime().equals(other.getStartTime()))
            return false;
        if (!this.getDate().equals(other.getDate()))
            return false;
        if (!this.getTitle().equals(other.getTitle()))
            return false;
        if (!this.getEndTime().equals(other.getEndTime()))
            return false;
        return true;
    }
}
