package com.sollerix.coco.entities;

/**
 * A group schedule as the search answers list it: id and uuid (what the group schedule preview
 * opens it by), the title and description with the server's &lt;em&gt; highlight marks, the
 * date text ("td") and the calendar it belongs to. Missing fields stay empty.
 */
public class SearchSchedule {
	private long id;
	private String uuid = "";
	private String title = "";
	private String description = "";
	private String time = "";
	private long calendarId;
	private String calendarName = "";

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public long getCalendarId() {
		return calendarId;
	}

	public void setCalendarId(long calendarId) {
		this.calendarId = calendarId;
	}

	public String getCalendarName() {
		return calendarName;
	}

	public void setCalendarName(String calendarName) {
		this.calendarName = calendarName;
	}
}
