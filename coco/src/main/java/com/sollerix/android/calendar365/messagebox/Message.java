package com.sollerix.android.calendar365.messagebox;

import java.util.Date;

/**
 * One message of the message box: a row of the message table, and the form Gson reads from the
 * server's message list. The last five fields are screen state and are neither stored nor parsed.
 */
public class Message {
	private long id;
	private long calendarId;
	private int type;
	private String message;
	private long timeStamp;
	private boolean read;
	private MessageExtend extend = new MessageExtend();

	private transient boolean canOpen;
	private transient boolean expand;
	private transient boolean isNew;
	private transient boolean selected;
	private transient String calendarName;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getCalendarId() {
		return calendarId;
	}

	public void setCalendarId(long calendarId) {
		this.calendarId = calendarId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Date getDate() {
		return new Date(timeStamp);
	}

	public void setDate(Date date) {
		this.timeStamp = date.getTime();
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public MessageExtend getExtend() {
		return extend;
	}

	public void setExtend(MessageExtend extend) {
		this.extend = extend;
	}

	public boolean isCanOpen() {
		return canOpen;
	}

	public void setCanOpen(boolean canOpen) {
		this.canOpen = canOpen;
	}

	public boolean isExpand() {
		return expand;
	}

	public void setExpand(boolean expand) {
		this.expand = expand;
	}

	public boolean isNew() {
		return isNew;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getCalendarName() {
		return calendarName;
	}

	public void setCalendarName(String calendarName) {
		this.calendarName = calendarName;
	}
}
