package com.sollerix.coco.entities;

import org.json.JSONObject;

/**
 * A public or group calendar as the lobby and group calendar lists send it (one object of their
 * "group_calendars", "active_calendars" or "list" arrays). The lists sort these by their
 * "sequence", the same key the lobby sorts its categories by.
 */
public class GroupCalendarEntity implements Comparable<GroupCalendarEntity> {
	private long id;
	private String title;
	private String description;
	private String detail;
	private String extra;
	private String image;
	private int sequence;
	private boolean group;

	public static GroupCalendarEntity fromJson(JSONObject json) {
		GroupCalendarEntity entity = new GroupCalendarEntity();
		entity.id = json.optLong("id");
		entity.title = json.optString("title");
		entity.description = json.optString("description");
		entity.detail = json.optString("detail");
		entity.extra = json.optString("extra");
		entity.image = json.optString("image");
		entity.sequence = json.optInt("sequence");
		return entity;
	}

	public long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getDetail() {
		return detail;
	}

	public String getExtra() {
		return extra;
	}

	public String getImage() {
		return image;
	}

	public void setGroup(boolean group) {
		this.group = group;
	}

	@Override
	public int compareTo(GroupCalendarEntity other) {
		return sequence < other.sequence ? -1 : (sequence == other.sequence ? 0 : 1);
	}
}
