/*
 * Holds the text, icon, count and enabled state of one group calendar entry in package-private
 * fields with plain accessors. Nothing is validated, and unset fields read as null, 0 or false.
 */
package com.sollerix.coco.entities;

public class GroupCalendar {
	long id;
	String title;
	String date;
	String icon;
	String iconName;
	String header;
	String body;
	String location;
	String dateText;
	/**
	 * Stored as given; no range is enforced.
	 */
	int count;
	String titleText;
	String subtitle;
	/**
	 * False until setEnabled(true) is called.
	 */
	boolean enabled;

	public void setId(long id) {
		this.id = id;
	}

	public String getTitleText() {
		return titleText;
	}

	public long getId() {
		return id;
	}

	public void setSubtitle(String subTitle) {
		this.subtitle = subTitle;
	}

	public String getBody() {
		return body;
	}
	public String getSubtitle(){
		return subtitle;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDateText() {
		return dateText;
	}

	public void setTitleText(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public String getIcon() {
		return icon;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setTitle(String title) {
		this.titleText = title;
	}

	public void setIconName(String iconName) {
		this.iconName = iconName;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getIconName() {
		return iconName;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setBodyText(String bodyText) {
		this.dateText = bodyText;
	}

	public String getLocation() {
		return location;
	}
	public void setHeader(String header) {
		this.header = header;
	}
	public String getDate() {
		return date;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count){
		this.count = count;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
