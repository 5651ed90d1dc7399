package com.sollerix.android.calendar365.calendar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Calendar access for the screens: the calendar rows of CalendarScheduleStore handed out as
 * Calendar365, with their reminder and notice switches read from the same rows.
 */
public class CalendarDao extends CalendarScheduleStore {

	public CalendarDao(Context context) {
		super(context);
	}

	/** Reads the rows of the cursor as Calendar365 objects and closes it. */
	protected List<Calendar365> readCalendars(Cursor cursor) {
		List<Calendar365> result = new ArrayList<Calendar365>();
		if (cursor == null) {
			return result;
		}
		Map<Long, boolean[]> switches = new HashMap<Long, boolean[]>();
		int idCol = cursor.getColumnIndex("_id");
		int alertCol = cursor.getColumnIndex("schedule_alert");
		int noticeCol = cursor.getColumnIndex("update_notice");
		if (idCol != -1) {
			while (cursor.moveToNext()) {
				switches.put(cursor.getLong(idCol), new boolean[] {
						alertCol == -1 || cursor.getInt(alertCol) != 0,
						noticeCol == -1 || cursor.getInt(noticeCol) != 0 });
			}
		}
		for (CalendarData data : cursorToCalendars(cursor)) {
			Calendar365 calendar = new Calendar365(data);
			boolean[] on = switches.get(data.getCalendarId());
			if (on != null) {
				calendar.setReminderOn(on[0]);
				calendar.setNoticeOn(on[1]);
			}
			result.add(calendar);
		}
		return result;
	}

	@Override
	public Calendar365 getCalendar(long calendarId) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		List<Calendar365> calendars = readCalendars(resolver.query(calendarUri, null,
				"_id = ?", new String[] { String.valueOf(calendarId) }, null));
		return calendars.size() > 0 ? calendars.get(0) : null;
	}

	public Calendar365 getCalendarById(long calendarId) {
		return getCalendar(calendarId);
	}

	public Calendar365 loadCalendar(long calendarId) {
		return getCalendar(calendarId);
	}

	/** The user's primary calendar, where new schedules go by default. */
	public Calendar365 getDefaultCalendar() {
		CalendarData primary = getPrimaryCalendar();
		return primary == null ? null : getCalendar(primary.getCalendarId());
	}

	public Calendar365 getCalendar() {
		return getDefaultCalendar();
	}

	public Calendar365 getCurrentCalendar() {
		return getDefaultCalendar();
	}

	public long getDefaultCalendarId() {
		return getPrimaryCalendarId();
	}

	public long getCalendarId() {
		return getPrimaryCalendarId();
	}

	/** Every calendar not marked deleted, in the calendar order. */
	public List<Calendar365> getAllCalendars() {
		List<Calendar365> result = new ArrayList<Calendar365>();
		for (CalendarData data : getActiveCalendars()) {
			Calendar365 calendar = getCalendar(data.getCalendarId());
			if (calendar != null) {
				result.add(calendar);
			}
		}
		return result;
	}

	public List<Calendar365> getCalendars() {
		return getAllCalendars();
	}

	/** The calendars shown in the views (display = 1). */
	public List<Calendar365> getVisibleCalendars() {
		List<Calendar365> result = new ArrayList<Calendar365>();
		for (CalendarData data : getDisplayedCalendars()) {
			Calendar365 calendar = getCalendar(data.getCalendarId());
			if (calendar != null) {
				result.add(calendar);
			}
		}
		return result;
	}

	/** Schedules of all shown calendars that fall on the given day, repeats expanded. */
	public List<Schedule> getSchedules(Date day) {
		StringBuilder ids = new StringBuilder();
		for (CalendarData data : getDisplayedCalendars()) {
			if (ids.length() > 0) {
				ids.append(", ");
			}
			ids.append(data.getCalendarId());
		}
		if (ids.length() == 0) {
			return new ArrayList<Schedule>();
		}
		return getSchedulesOnDayForCalendars(day, ids.toString());
	}

	/** Schedules of one calendar that are not marked deleted. */
	public List<Schedule> getSchedules(long calendarId) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		return cursorToSchedules(resolver.query(scheduleUri, null,
				"( sync_state ISNULL OR sync_state != 'd' ) AND calendar_id = ?",
				new String[] { String.valueOf(calendarId) }, "start_time"));
	}

	/** Locations used by earlier schedules that start with the given text, most recent first. */
	public List<String> queryLocations(String prefix) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		List<String> locations = new ArrayList<String>();
		Cursor cursor = resolver.query(scheduleUri, new String[] { "location" },
				"location IS NOT NULL AND location != '' AND location LIKE ?",
				new String[] { prefix + "%" }, "modified DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String location = cursor.getString(0);
				if (!locations.contains(location)) {
					locations.add(location);
				}
			}
			cursor.close();
		}
		return locations;
	}

	/**
	 * Makes sure the given database holds the calendar tables before a copy or import works on
	 * them, as the provider does when a statement finds them missing.
	 */
	public void attachDatabase(SQLiteDatabase db) {
		new app.calendar.db.CalendarDbHelper(context).onCreate(db);
	}

	/** Adds the local almanac calendar (id -2) to the given database unless it is there already. */
	public void insertLocalCalendar(SQLiteDatabase db) {
		Cursor cursor = db.query("calendar", new String[] { "_id" }, "_id = ?", new String[] { "-2" }, null, null, null);
		boolean exists = cursor.moveToFirst();
		cursor.close();
		if (exists)
			return;
		long now = System.currentTimeMillis();
		ContentValues values = new ContentValues();
		values.put("_id", -2L);
		values.put("title", "almanac");
		values.put("created", now);
		values.put("modified", now);
		values.put("display", 1);
		db.insert("calendar", null, values);
	}
}
