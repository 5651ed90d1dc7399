package com.sollerix.android.calendar365.calendar;

import java.util.Date;

/**
 * A calendar row of the calendar table as the screens read it: CalendarData with the names the
 * screens use, plus the calendar's reminder and update-notice switches (schedule_alert,
 * update_notice columns) and the shared flag of a widget entry.
 */
public class Calendar365 extends CalendarData {

	/** calendar_type values */
	public static final int PERSONAL = 0;
	public static final int SHARED = 1;
	public static final int OTHERS = 2;
	public static final int HOLIDAY = 3;
	public static final int TYPE_UNSUBSCRIBED = -1;
	public static final int TYPE_PUBLIC = 1;
	public static final int DEFAULT_CATEGORY = 0;

	/** access_type values */
	public static final int PERMISSION_OWNER = 0;
	public static final int ROLE_OWNER = 0;
	public static final int ROLE_EDITOR = 2;
	public static final int ROLE_READER = 3;
	public static final int ROLE_VIEWER = 4;
	public static final int ACCESS_DEFAULT = 0;
	public static final int ACCESS_SECONDARY = 1;

	/** color column values */
	public static final String COLOR_BLUE = "blue";
	public static final String COLOR_PINK = "pink";
	public static final String COLOR_GREEN = "green";

	boolean reminderOn = true;
	boolean noticeOn = true;
	boolean shared;

	public Calendar365() {
		super();
	}

	/** Copies every field of a calendar read by CalendarScheduleStore. */
	public Calendar365(CalendarData c) {
		super();
		calendarId = c.calendarId;
		syncState = c.syncState;
		created = c.created;
		modified = c.modified;
		sequence = c.sequence;
		title = c.title;
		location = c.location;
		description = c.description;
		timezone = c.timezone;
		primary = c.primary;
		isPublic = c.isPublic;
		pubStatusOnly = c.pubStatusOnly;
		searchable = c.searchable;
		dataDomain = c.dataDomain;
		calendarType = c.calendarType;
		accessType = c.accessType;
		uuid = c.uuid;
		color = c.color;
		isDefault = c.isDefault;
		selected = c.selected;
		visible = c.visible;
		logo = c.logo;
		themeConfig = c.themeConfig;
		extension = c.extension;
	}

	public long getId() {
		return getCalendarId();
	}

	public void setId(long id) {
		setCalendarId(id);
	}

	public String getName() {
		return getTitle();
	}

	public String getSubTitle() {
		return getDescription();
	}

	public String getSignature() {
		return getDescription();
	}

	/** The account a calendar comes from is kept in data_domain ("google" for Google calendars). */
	public String getAccountType() {
		return getDataDomain();
	}

	public String getSource() {
		return getDataDomain();
	}

	public boolean isGoogleCalendar() {
		return isGoogleAccount();
	}

	public int getType() {
		return getCalendarType();
	}

	public int getPermission() {
		return getAccessType();
	}

	public int getAccessLevel() {
		return getAccessType();
	}

	public int getAccessRole() {
		return getAccessType();
	}

	public boolean isOwner() {
		return getAccessType() == ROLE_OWNER;
	}

	public boolean isShareable() {
		return getAccessType() == ROLE_OWNER;
	}

	public boolean isSubscribed() {
		return getCalendarType() != TYPE_UNSUBSCRIBED && !isPrimary() && isPublic();
	}

	/** The calendar's theme JSON, which CalendarDetail and CalendarInfo parse. */
	public String getTheme() {
		return getThemeConfig();
	}

	public void setTheme(String theme) {
		setThemeConfig(theme);
	}

	public String getThemeId() {
		return getThemeConfig();
	}

	public String getConfig() {
		return getThemeConfig();
	}

	public String getStyle() {
		return getThemeConfig();
	}

	public String getKey() {
		return getThemeConfig();
	}

	public String getDetail() {
		return getThemeConfig();
	}

	public String getExtraInfo() {
		return getThemeConfig();
	}

	public String getImageSrc() {
		return getLogo();
	}

	public String getIcon() {
		return getLogo();
	}

	public Date getDate() {
		return getCreated();
	}

	/** A calendar that never went to the server: sync state 'n' or none. */
	public boolean isLocal() {
		return getSyncState() == null || "n".equals(getSyncState());
	}

	public boolean isSynced() {
		return !isLocal() && !isDeleted();
	}

	public boolean isSync() {
		return isSynced();
	}

	public boolean isDeleted() {
		return "d".equals(getSyncState());
	}

	/** A calendar is complete once it has a title and a color. */
	public boolean isComplete() {
		return getTitle() != null && getTitle().length() > 0 && getColor() != null;
	}

	public boolean isHidden() {
		return !isVisible();
	}

	public boolean isReminderOn() {
		return reminderOn;
	}

	public void setReminderOn(boolean reminderOn) {
		this.reminderOn = reminderOn;
	}

	public boolean isNoticeOn() {
		return noticeOn;
	}

	public void setNoticeOn(boolean noticeOn) {
		this.noticeOn = noticeOn;
	}

	public boolean isShared() {
		return shared;
	}

	public void setShared(boolean shared) {
		this.shared = shared;
	}
}
