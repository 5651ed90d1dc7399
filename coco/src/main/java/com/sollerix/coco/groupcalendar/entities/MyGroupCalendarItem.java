/*
 * Holds one group-calendar entry in a group list and is filled by Gson. Annotated fields read the
 * named JSON keys, while color, messageCount, hasNewDynamic and putTop fall back to Gson's default
 * of matching the field name. The constructor tags every instance with list type 4 in the base
 * class.
 */
package com.sollerix.coco.groupcalendar.entities;

import com.google.gson.annotations.SerializedName;
import com.sollerix.coco.mvp.group.data.MyGroupListItemBase;

public class MyGroupCalendarItem extends MyGroupListItemBase {

	@SerializedName("title")
	String title;
	/**
	 * Read from the JSON key "calendar_id".
	 */
	@SerializedName("calendar_id")
	long calendarID;
	@SerializedName("description")
	String description;
	@SerializedName("logo")
	String logo;
	/**
	 * No annotation, so Gson reads a key named "color".
	 */
	String color;
	@SerializedName("count")
	int count;
	@SerializedName("scheduleCount")
	int scheduleCount;
	/**
	 * Read from a key named "messageCount" unless set through setMessageCount.
	 */
	int messageCount;
	@SerializedName("access_type")
	int accessType;
	boolean hasNewDynamic;
	/**
	 * Gson uses this no-argument constructor, so deserialized items also get type 4.
	 */
	public MyGroupCalendarItem() {
		setType(4);
	}
	
	public void setHasNewDynamic(boolean hasNewDynamic) {
		this.hasNewDynamic = hasNewDynamic;
	}
	
	public int getAccessType() {
		return accessType;
	}

	public void setAccessType(int accessType) {
		this.accessType = accessType;
	}

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public long getCalendarID() {
		return calendarID;
	}
	public void setCalendarID(long calendarID) {
		this.calendarID = calendarID;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getScheduleCount() {
		return scheduleCount;
	}

	public void setScheduleCount(int scheduleCount) {
		this.scheduleCount = scheduleCount;
	}

	public int getMessageCount() {
		return this.messageCount;
	}

	public void setMessageCount(int messageCount) {
		this.messageCount = messageCount;
	}

	/**
	 * Unlike the other fields this one is private; Gson still fills it from a "putTop" key.
	 */
	private boolean putTop;
	public boolean isPutTop() {
		return putTop;
	}

	public void setPutTop(boolean putTop) {
		this.putTop = putTop;
	}

	public boolean isHasNewDynamic() {
		return hasNewDynamic;
	}
}
