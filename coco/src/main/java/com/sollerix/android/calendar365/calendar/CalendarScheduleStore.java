/*
 * Reads and writes calendars and schedules through one content provider. It turns cursor rows into
 * CalendarData and Schedule objects, and turns those objects back into ContentValues. Queries
 * build their SQL selection by joining ids and millisecond timestamps into the string. Most read
 * paths skip rows whose sync_state is 'd' or whose access_type is negative. Day and range queries
 * fetch candidate rows and pass them to PerDayRepeatExpander, which yields the occurrences inside the
 * window; countdown items are then re-dated to today and added to the result. Mutating methods
 * broadcast coco.action.calendar.update or coco.action.schedule.update so that listeners can
 * reload.
 */
package com.sollerix.android.calendar365.calendar;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.funambol.util.r;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.android.calendar365.calendar.util.PerDayRepeatExpander;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Calendar and schedule store. Every method reads and writes through the shared resolver field,
 * and the calendar list methods sort their results with calendarComparator.
 */
public class CalendarScheduleStore implements
		CalendarMarker {

	/**
	 * Projection used only by getSchedulesInRange. Rows fetched with it carry just these fields,
	 * so cursorToSchedules finds index -1 for _id, title, calendar_id and the others, and leaves
	 * them at their Schedule defaults.
	 */
	private static final String[] scheduleColumns = { "start_time", "duration",
			"timezone", "repeat_type", "repeat_finished",
			"repeat_stop_time", "repeat_count", "repeat_frequency",
			"repeat_month", "repeat_monthday", "repeat_day",
			"repeat_weekno", "repeat_yearday", "extension", "countdown",
			"check_completed" };

	/**
	 * Used both to reach the resolver and to send the update broadcasts.
	 */
	Context context;
	/**
	 * Set in the constructor. Most methods fetch it again from the context when it is null,
	 * because the field is protected and not final.
	 */
	protected ContentResolver resolver;
	/**
	 * calendarUri and scheduleUri belong to the same authority that applyBatch names. The
	 * schedule_alarm, schedule_share and sqlite_sequence tables of that authority are reached
	 * through URIs built inline.
	 */
	protected Uri calendarUri = Uri
			.parse("content://com.sollerix.coco.provider.database/name/calendar");
	protected Uri scheduleUri = Uri
			.parse("content://com.sollerix.coco.provider.database/name/schedule");

	public CalendarScheduleStore(Context context) {
		this.context = context;
		resolver = context.getContentResolver();
	}

	/**
	 * Each id adds two deletes: first the calendar row, then every schedule whose calendar_id
	 * matches. All deletes run as one applyBatch call. An empty list gives an empty batch. Batch
	 * exceptions are printed and swallowed, and the broadcast is sent in every case.
	 */
	public void deleteCalendars(List<Long> calendarIds) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
		// Auto-unboxing each Long means a null element in the list throws NullPointerException
		// before any operation is applied.
		for (long calendarId : calendarIds) {
			operations.add(ContentProviderOperation
					.newDelete(calendarUri)
					.withSelection("_id = " + calendarId, null)
					.build());
			operations.add(ContentProviderOperation
					.newDelete(scheduleUri)
					.withSelection("calendar_id = " + calendarId, null)
					.build());
		}

		try {
			resolver.applyBatch("com.sollerix.coco.provider.database", operations);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}

		Intent intent = new Intent("coco.action.calendar.update");
		context.sendBroadcast(intent);
	}

	/**
	 * Runs two separate deletes, not a batch: schedules first, then the calendar row. The
	 * broadcast has no package set, unlike the schedule broadcasts in this class.
	 */
	public void deleteCalendar(long calendarId) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		resolver.delete(scheduleUri, "calendar_id = " + calendarId, null);
		resolver.delete(calendarUri, "_id = " + calendarId, null);

		Intent intent = new Intent("coco.action.calendar.update");
		context.sendBroadcast(intent);
	}

	/**
	 * @return the primary calendar of the user
	 */
	public CalendarData getPrimaryCalendar() {
		System.currentTimeMillis();
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		// The selection already limits rows to is_primary = 1 with an empty or NULL data_domain.
		// The loop below therefore normally returns the first row, and returns null only when
		// nothing matched.
		List<CalendarData> calendars = cursorToCalendars(resolver.query(
				calendarUri, null,
				"is_primary = 1 and (data_domain is NULL or data_domain = '')",
				null, null));
		if (calendars.size() > 0) {
			for (CalendarData c : calendars) {
				// Skips any row that carries a non-empty data domain. When every row does, the
				// code falls through to the first element.
				if (c.getDataDomain() != null && !c.getDataDomain().equals("")) {
					continue;
				} else {
					return c;
				}
			}

			// 如果出现错误导致没有本地的主日历的可能，返回第一个日历
			System.currentTimeMillis();
			return calendars.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Returns the first row with this _id, or null when none exists. cursorToCalendars closes the
	 * cursor.
	 */
	public CalendarData getCalendar(long calendarId) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		List<CalendarData> calendars = cursorToCalendars(resolver.query(
				calendarUri, null, "_id = " + calendarId, null,
				null));
		if (calendars.size() > 0) {
			return calendars.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Looks up the stored sync_state before the full update. When the row is missing, the method
	 * only broadcasts and returns; the schedule is not written.
	 */
	public void refreshScheduleSyncState(Schedule schedule) {
		Cursor cursor = resolver.query(scheduleUri,
				new String[] { "sync_state" },
				"_id = " + schedule.getId(), null, null);
		// A null cursor and an empty cursor are handled alike. The close only runs when a cursor
		// object exists.
		if (cursor == null || (cursor != null && cursor.getCount() == 0)) {
			if (cursor != null) {
				cursor.close();
			}

			Intent intent = new Intent("coco.action.schedule.update");
			intent.setPackage(context.getPackageName());
			context.sendBroadcast(intent);
			return;
		}
		cursor.moveToFirst();
		int columnIndex = cursor.getColumnIndex("sync_state");
		String syncState = cursor.getString(columnIndex);
		// A stored "n" is kept. Any other value, including null and "", becomes "u". For example,
		// a stored "" gives "u", because !"n".equals("") is true.
		if (!"n".equals(syncState)) {
			schedule.setSyncState("u");
		} else {
			schedule.setSyncState(syncState);
		}

		cursor.close();

		// updateSchedule rewrites every column except created and uuid, and stamps modified with
		// the current time. The broadcast goes out only when at least one row changed.
		int num = updateSchedule(schedule);
		if (num > 0) {
			Intent intent = new Intent("coco.action.schedule.update");
			intent.setPackage(context.getPackageName());
			context.sendBroadcast(intent);
		}
	}

	/**
	 * Writes only access_type for this _id, and broadcasts only when a row was updated.
	 */
	public void updateScheduleAccessType(Schedule schedule) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		ContentValues values = new ContentValues();
		values.put("access_type", schedule.getAccessType());
		int num = resolver.update(scheduleUri, values, "_id = "
				+ schedule.getId(), null);
		if (num > 0) {
			Intent intent = new Intent("coco.action.schedule.update");
			intent.setPackage(context.getPackageName());
			context.sendBroadcast(intent);
		}
	}

	/**
	 * True when at least one calendar row has this _id. A null cursor counts as absent.
	 */
	public boolean hasCalendar(long primaryId) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		boolean has = false;
		Cursor cursor = resolver.query(calendarUri, null, "_id = "
				+ primaryId, null, null);
		if (cursor != null) {
			int num = cursor.getCount();
			if (num > 0) {
				has = true;
			}
			cursor.close();
		}
		return has;
	}

	/**
	 * In SQL, NULL != 'd' is not true, so the ISNULL test is what keeps calendars that have no
	 * sync state.
	 */
	public List<CalendarData> getActiveCalendars() {
		List<CalendarData> calendars = new ArrayList<CalendarData>();
		if (resolver == null) {
			resolver = context.getContentResolver();
		}

		calendars = cursorToCalendars(resolver.query(calendarUri, null,
				"( sync_state ISNULL OR sync_state != 'd' )", null, null));
		Collections.sort(calendars, calendarComparator);  // 将日历进行排序
		return calendars;
	}

	/**
	 * Runs one query per displayed calendar and keeps only all-day rows (allday_event = 1). The
	 * result is grouped by calendar, in the order getDisplayedCalendars returns.
	 */
	public List<Schedule> getDisplayedSchedules() {
		List<Schedule> schedules = new ArrayList<Schedule>();
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		// 获取显示的日历
		List<CalendarData> calendars = getDisplayedCalendars();
		for (CalendarData calendar : calendars) {

			schedules
					.addAll(cursorToSchedules(resolver.query(scheduleUri, null,
							"( sync_state ISNULL OR sync_state != 'd' ) AND (access_type >= 0) AND calendar_id = "
									+ calendar.getCalendarId()
									+ " AND allday_event = 1", null, null)));
		}
		return schedules;
	}

	/**
	 * The display column is written from CalendarData.isDefault() and read back into setDefault(),
	 * so this returns the calendars whose isDefault flag was stored as true.
	 */
	public List<CalendarData> getDisplayedCalendars() {
		List<CalendarData> displayed_cals = new ArrayList<CalendarData>();
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		displayed_cals = cursorToCalendars(resolver.query(calendarUri, null,
				"display = 1 AND ( sync_state ISNULL OR sync_state != 'd' )",
				null, null));
		Collections.sort(displayed_cals, calendarComparator);  // 将日历进行排序
		return displayed_cals;
	}
	
	/**
	 * Non-public, non-primary calendars whose data_domain is anything but 'google'. The IS NULL
	 * test is needed because NULL != 'google' does not match in SQL.
	 */
	public List<CalendarData> getPrivateCalendars() {
	    List<CalendarData> private_cals = new ArrayList<CalendarData>();
        if (resolver == null) {
            resolver = context.getContentResolver();
        }
        private_cals = cursorToCalendars(resolver.query(calendarUri, null,
                "( sync_state ISNULL OR sync_state != 'd' ) AND is_public = 0 AND is_primary != 1 AND (data_domain IS NULL OR data_domain != 'google')", null, null));
        Collections.sort(private_cals, calendarComparator);  // 将日历进行排序
        return private_cals;
    }
	
	/**
	 * Returns schedules with access_type above zero that are not marked 'd', across all calendars
	 * and unsorted.
	 */
	public List<Schedule> getSharedSchedules() {
		List<Schedule> shared_schedules = new ArrayList<Schedule>();
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		
		shared_schedules = cursorToSchedules(resolver.query(scheduleUri, null, 
				"( sync_state ISNULL OR sync_state != 'd' ) AND (access_type >= 0) AND access_type > 0",
				null, null));
		return shared_schedules;
	}

	/**
	 * Calendars stored with is_public = 1 that are not marked 'd', sorted like the other calendar
	 * lists.
	 */
	public List<CalendarData> getPublicCalendars() {
		List<CalendarData> public_cals = new ArrayList<CalendarData>();
		if (resolver == null) {
			resolver = context.getContentResolver();
		}

		public_cals = cursorToCalendars(resolver.query(calendarUri, null,
				"( sync_state ISNULL OR sync_state != 'd' ) AND is_public = 1", null,
				null));
		Collections.sort(public_cals, calendarComparator);
		return public_cals;
	}

	/**
	 * Returns 0 when the insert fails to parse. The id is read by parsing the entire returned Uri
	 * string as a long.
	 */
	public long insertCalendar(CalendarData calData) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		ContentValues values = buildCalendarValues(calData);
		long id = 0;

		try {
			// When the Uri string is not a plain number, parseLong throws NumberFormatException.
			// That is a subclass of IllegalArgumentException, so it is caught here: id stays 0 and
			// no broadcast is sent.
			id = Long.parseLong(resolver.insert(calendarUri, values).toString());
			Intent intent = new Intent("coco.action.calendar.update");
			context.sendBroadcast(intent);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return id;
	}

	/**
	 * buildCalendarValues includes _id, so the row's id is rewritten with the same value. The
	 * broadcast is sent even when zero rows matched.
	 */
	public void updateCalendar(CalendarData calData) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		ContentValues values = buildCalendarValues(calData);
		int result = resolver.update(calendarUri, values, "_id = "
				+ calData.getCalendarId(), null);
		LogUtils.print("The update calendar result is: " + result);
		Intent intent = new Intent("coco.action.calendar.update");
		context.sendBroadcast(intent);
	}

	/**
	 * Returns the number of rows updated. Note that buildScheduleValues changes the schedule
	 * object: it clamps a negative duration to 0, sets modified to now, and sets created when it
	 * was 0.
	 */
	public int updateSchedule(Schedule schedule) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		ContentValues values = buildScheduleValues(schedule);
		// Removing created and uuid means an update never changes a row's creation time or its
		// uuid, even when buildScheduleValues added them.
		values.remove("created");
		values.remove("uuid");
		int update = resolver.update(scheduleUri, values, "_id = "
				+ schedule.getId(), null);
		return update;
	}

	/**
	 * Same selection as getPrimaryCalendar, but reads only _id. Returns 0 when no row matches or
	 * the cursor is null.
	 */
	public long getSharedCalendarId() {
		// Followed (shared) schedules are saved into the primary calendar.
		return getPrimaryCalendarId();
	}

	public long getPrimaryCalendarId() {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		long primaryId = 0;
		Cursor cursor = resolver.query(calendarUri, new String[] { "_id" },
				"is_primary = 1 and (data_domain is NULL or data_domain = '')",
				null, null);
		if (cursor != null) {
			if (cursor.moveToNext()) {
				primaryId = cursor.getLong(cursor
						.getColumnIndex("_id"));
			}

			cursor.close();
		}
		return primaryId;
	}

	/**
	 * There is no sync_state filter here, so rows marked 'd' are also returned when their
	 * need_checked_repeat flag is set.
	 */
	public List<Schedule> getSchedulesNeedingRepeatCheck(long calendarId) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}

		return cursorToSchedules(resolver.query(scheduleUri, null,
				"calendar_id = " + calendarId + " AND need_checked_repeat = 1 ",
				null, null));
	}

	/**
	 * With a logged-in account (userId > 0), the row is kept, marked 'd', and given a new modified
	 * time. Otherwise the row is deleted outright. A missing schedule is logged and ignored.
	 */
	public void markScheduleDeleted(long scheduleId) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}

		Schedule schedule = getSchedule(scheduleId);
		if (schedule == null) {
			LogUtils.logTagged("null==schedule", "null==schedule");
			return;
		}

		int result;
		// A fresh AccountManager is created on every call, and only its user id decides between a
		// soft delete and a hard delete.
		if (new AccountManager(context).getAccount().getUserId() > 0) {
			schedule.setModified(System.currentTimeMillis());
			ContentValues values = new ContentValues();
			values.put("sync_state", "d");
			values.put("modified", schedule.getModified());
			// mark as deleted
			result = resolver.update(scheduleUri, values, "_id = "
					+ scheduleId, null);
		} else {
			result = resolver.delete(scheduleUri, "_id = "
					+ scheduleId, null);
		}
		LogUtils.print("The update schedule num is: " + result);
		// Only after the update or delete touched a row: alarms and share rows for this schedule
		// are removed in both modes, then a schedule update is broadcast.
		if (result > 0) {// 删除成功
			Uri alarmUri = Uri
					.parse("content://com.sollerix.coco.provider.database/name/schedule_alarm");
			resolver.delete(alarmUri, "schedule_id = " + scheduleId,
					null);
			Uri shareUri = Uri
					.parse("content://com.sollerix.coco.provider.database/name/schedule_share");
			resolver.delete(shareUri, "schedule_id = " + scheduleId,
					null);
			Intent intent = new Intent("coco.action.schedule.update");
			intent.setPackage(context.getPackageName());
			context.sendBroadcast(intent);
		}
	}

	// Move all schedules of calendar 1 to the given calendar,
	// then give the local primary calendar the given id.
	public void setPrimaryCalendar(long new_cal_id) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}

		// Moving first reassigns every schedule row of calendar 1, including rows marked 'd',
		// before the calendar row is renumbered.
		moveSchedules(1, new_cal_id);

		ContentValues calValues = new ContentValues();
		// Writing _id renumbers the primary row itself. The selection matches by is_primary and a
		// non-google data domain rather than by id, so every such row is given new_cal_id.
		calValues.put("_id", new_cal_id);
        int result = resolver
                .update(
                        calendarUri,
                        calValues,
                        "is_primary = 1 AND (data_domain != 'google' OR data_domain IS NULL)",
                        null);
		// The result is only logged. The calendar broadcast is sent whether or not a row changed.
		LogUtils.print("The primary update calendar result is: " + result);
		Intent intent = new Intent("coco.action.calendar.update");
		context.sendBroadcast(intent);
	}

	/**
	 * Returns all rows of the calendar, including rows marked 'd'. moveSchedules uses this to
	 * collect ids.
	 */
	public List<Schedule> getSchedulesByCalendar(long fromCalId) {
		List<Schedule> schedules = new ArrayList<Schedule>();
		if (resolver == null) {
			resolver = context.getContentResolver();
		}

		schedules = cursorToSchedules(resolver.query(scheduleUri, null,
				"calendar_id = " + fromCalId, null, null));
		return schedules;
	}

	/**
	 * Counts rows whose sync_state is non-empty, including 'd', 'n' and 'u'. NULL sync states do
	 * not satisfy != '' in SQL and are not counted.
	 */
	public int getUnsyncedCount() {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		int num = 0;
		Cursor cursor = resolver.query(scheduleUri, null, "sync_state != ''",
				null, null);
		if (cursor != null) {
			num = cursor.getCount();
			cursor.close();
		}
		return num;
	}

	/**
	 * Ids of calendars whose data_domain is exactly 'google'. On an empty cursor, moveToFirst
	 * leaves isAfterLast true, so the loop never runs.
	 */
	public List<Long> getGoogleCalendarIds() {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		Cursor cursor = resolver.query(calendarUri,
				new String[] { "_id" }, "data_domain = 'google'", null, null);
		List<Long> calendarIds = new ArrayList<Long>();
		if (cursor != null) {
			int index = cursor.getColumnIndex("_id");
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				calendarIds.add(cursor.getLong(index));
				cursor.moveToNext();
			}
			cursor.close();
		}
		return calendarIds;
	}

	/**
	 * A hard delete of the row and its alarms. Share rows are left in place and nothing is
	 * broadcast, unlike markScheduleDeleted.
	 */
	public void deleteScheduleAndAlarms(long scheduleId) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		resolver.delete(scheduleUri, "_id = " + scheduleId, null);
		Uri alarmUri = Uri
				.parse("content://com.sollerix.coco.provider.database/name/schedule_alarm");
		resolver.delete(alarmUri, "schedule_id = " + scheduleId, null);
	}

	/**
	 * The ids are read first and then updated one by one inside a single batch. calendar_id is
	 * written as a string. A calendar with no schedules gives an empty batch. Failures are printed
	 * and swallowed.
	 */
	public void moveSchedules(long fromCalId, long toCalId) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		ContentValues values = new ContentValues();
		values.put("calendar_id", "" + toCalId);
		List<Schedule> schedules = getSchedulesByCalendar(fromCalId);

		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
		for (Schedule s : schedules) {
			operations.add(ContentProviderOperation
					.newUpdate(scheduleUri)
					.withValues(values)
					.withSelection("_id = " + s.getId(), null)
					.build());
		}
		try {
			resolver.applyBatch("com.sollerix.coco.provider.database", operations);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the insert variant, which keeps existing created and modified values. Returns the id
	 * parsed from the returned Uri and sends no broadcast.
	 */
	public long insertSchedule(Schedule schedule) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		ContentValues scheduleContentValues = buildScheduleValuesForInsert(schedule);
		return Long.parseLong(resolver.insert(scheduleUri,
				scheduleContentValues).toString());

	}

	/**
	 * Queries each displayed calendar. A row qualifies when its start_time is after the current
	 * instant, or when it repeats at all, regardless of its stop time. Repeating rows are returned
	 * unexpanded.
	 */
	public List<Schedule> getUpcomingSchedules() {
		List<Schedule> schedules = new ArrayList<Schedule>();
		if (resolver == null) {
			resolver = context.getContentResolver();
		}

		// 获取显示的日历
		List<CalendarData> calendars = getDisplayedCalendars();
		long currTime = System.currentTimeMillis();
		for (CalendarData calendar : calendars) {

			schedules
					.addAll(cursorToSchedules(resolver.query(scheduleUri, null,
							"( sync_state ISNULL OR sync_state != 'd' ) AND (access_type >= 0) AND calendar_id = "
									+ calendar.getCalendarId() + " AND (start_time > "
									+ currTime + " OR repeat_type != 0)", null, null)));
		}
		return schedules;
	}

	/**
	 * Clears the sync state to "" before building the values. buildScheduleValues always stamps
	 * modified with now. It includes created only when created was 0, so an existing created value
	 * is left out of this insert.
	 */
	public long insertScheduleAndNotify(Schedule schedule) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		schedule.setSyncState("");
		ContentValues scheduleContentValues = buildScheduleValues(schedule);
		long id = Long.parseLong(resolver.insert(scheduleUri,
				scheduleContentValues).toString());
		Intent intent = new Intent("coco.action.schedule.update");
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
		return id;
	}

	/**
	 * Counts every row of the calendar, whatever its sync_state. A null cursor yields 0.
	 */
	public int countSchedulesInCalendar(long calendarId) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		int num = 0;
		Cursor cursor = resolver.query(scheduleUri, null, "calendar_id = "
				+ calendarId, null, null);
		if (cursor != null) {
			num = cursor.getCount();
			cursor.close();
		}
		return num;
	}

	/**
	 * The pattern is passed as a selection argument, not joined into the SQL. Any % or _ inside it
	 * still acts as a LIKE wildcard. For example, "abc" becomes "%abc%" and matches in either
	 * title or description.
	 */
	public List<Schedule> searchSchedules(String pattern) {
		List<Schedule> schedules = new ArrayList<Schedule>();
		if (resolver == null) {
			resolver = context.getContentResolver();
		}

		String like = "%" + pattern + "%";
		schedules.addAll(cursorToSchedules(resolver.query(scheduleUri, null,
				"( sync_state ISNULL OR sync_state != 'd' ) AND (access_type >= 0)"
						+ " AND ((title like ?) OR (description like ?))",
				new String[] { like, like }, null)));
		return schedules;
	}

	/**
	 * Every schedule row, deleted ones ('d') included, unsorted.
	 */
	public List<Schedule> getAllSchedules() {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		return cursorToSchedules(resolver.query(scheduleUri, null, null, null, null));
	}

	/**
	 * String.valueOf on a null String returns "null", so a null uuid searches for that literal
	 * text. When several rows share a uuid, only the first is returned.
	 */
	public Schedule getScheduleByUuid(String schedule_uuid) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		Cursor cursor = resolver.query(scheduleUri, null, "uuid = ?",
				new String[] { String.valueOf(schedule_uuid) }, null);
		if (cursor == null || (cursor != null && cursor.getCount() == 0)) {
			if (cursor != null) {
				cursor.close();
			}
			return null;
		}
		// cursorToSchedules closes this cursor. The get(0) is reached only after the count check
		// shows at least one row.
		return cursorToSchedules(cursor).get(0);
	}

	/**
	 * Returns the first row with this _id, even one marked 'd', or null when none exists.
	 */
	public Schedule getSchedule(long scheduleId) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}

		List<Schedule> returnCandidates = cursorToSchedules(resolver.query(
				scheduleUri, null, "_id = " + scheduleId, null,
				null));

		if (returnCandidates.size() > 0) {
			return returnCandidates.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Returns null before querying when r.a(suuid) holds. Otherwise it returns the first row in
	 * the calendar whose suuid matches, or null.
	 */
	public Schedule getScheduleBySuuid(long calendarId, String suuid) {
		if (r.a(suuid)) {
			return null;
		}
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		Cursor cursor = resolver.query(scheduleUri, null, "calendar_id = "
				+ calendarId + " AND suuid = ?",
				new String[] { String.valueOf(suuid) }, null);
		if (cursor == null || (cursor != null && cursor.getCount() == 0)) {
			if (cursor != null) {
				cursor.close();
			}
			return null;
		}
		return cursorToSchedules(cursor).get(0);
	}

	/**
	 * Like getScheduleBySuuid, in any calendar: the first row whose suuid matches, or null.
	 */
	public Schedule getScheduleBySuuidOnly(String suuid) {
		if (r.a(suuid)) {
			return null;
		}
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		List<Schedule> schedules = cursorToSchedules(resolver.query(scheduleUri, null,
				"suuid = ?", new String[] { suuid }, null));
		return schedules.size() > 0 ? schedules.get(0) : null;
	}

	/**
	 * Ids of the calendars besides the primary and public ones: the private calendars and the
	 * Google calendars.
	 */
	public List<Long> getOtherCalendarIds() {
		List<Long> calendarIds = new ArrayList<Long>();
		for (CalendarData calendar : getPrivateCalendars()) {
			calendarIds.add(calendar.getCalendarId());
		}
		calendarIds.addAll(getGoogleCalendarIds());
		return calendarIds;
	}

	/**
	 * Builds full row values for an insert or update and changes the schedule object as it goes. A
	 * negative duration is clamped to 0; for example, -60 is stored as 0. modified is always set
	 * to now. getStartTime() must not be null.
	 */
	public static ContentValues buildScheduleValues(Schedule schedule) {
		ContentValues values = new ContentValues();
		values.put("allday_event", schedule.isAllDayEvent() ? 1 : 0);
		values.put("check_completed", schedule.isCheckCompleted() ? 1 : 0);
		values.put("repeat_finished", schedule.isRepeatFinished() ? 1 : 0);
		values.put("status_busy", schedule.isStatusBusy() ? 1 : 0);
		values.put("description", schedule.getDescription());
		values.put("location", schedule.getLocation());
		values.put("repeat_day", schedule.getRepeatDay());
		values.put("repeat_month", schedule.getRepeatMonth());
		values.put("repeat_monthday", schedule.getRepeatMonthDay());
		values.put("repeat_weekno", schedule.getRepeatWeekNumber());
		values.put("repeat_yearday", schedule.getRepeatYearDay());
		values.put("title", schedule.getTitle());
		values.put("url", schedule.getUrl());
		values.put("access_type", schedule.getAccessType());
		values.put("calendar_id", schedule.getCalendarId());
		if (schedule.getDuration() < 0) {
			schedule.setDuration(0);
		}
		values.put("duration", schedule.getDuration());
		values.put("owner_id", schedule.getOwnerId());
		values.put("repeat_count", schedule.getRepeatCount());
		values.put("repeat_frequency", schedule.getRepeatFrequency());
		values.put("repeat_type", schedule.getRepeatType());
		// created is set and written only when it was 0. An existing created value is left out of
		// the values, unlike buildScheduleValuesForInsert.
		if (schedule.getCreated() == 0) {
			schedule.setCreated(System.currentTimeMillis());
			values.put("created", schedule.getCreated());
		}
		schedule.setModified(System.currentTimeMillis());
		values.put("modified", schedule.getModified());

		// A missing stop time is stored as 0. cursorToSchedules treats 0 as "no stop time" and
		// leaves the Date null, so the value survives a round trip.
		if (schedule.getRepeatStopTime() != null) {
			values.put("repeat_stop_time", schedule.getRepeatStopTime()
					.getTime());
		} else {
			values.put("repeat_stop_time", 0);
		}

		values.put("start_time", schedule.getStartTime().getTime());
		values.put("calendar_type", schedule.getCalendarType());
		values.put("sync_state", schedule.getSyncState());
		values.put("timezone", schedule.getTimezone());
		// completed is written from the same isCheckCompleted() flag as check_completed, so both
		// columns always hold the same value.
		values.put("completed", schedule.isCheckCompleted() ? 1 : 0);
		values.put("uuid", schedule.getUuid());
		values.put("extension", schedule.getExtension());
		values.put("suuid", schedule.getSuuid());
		values.put("scid", schedule.getScid());
		values.put("countdown", schedule.getCountdown());
		values.put("need_checked_repeat",
				schedule.isNeedCheckedRepeat() ? 1 : 0);

		return values;
	}

	/**
	 * Sets "n" before the insert. refreshScheduleSyncState later keeps "n" rather than switching
	 * it to "u". Broadcasts after the insert.
	 */
	public long addLocalSchedule(Schedule schedule) {
		schedule.setSyncState("n");
		long newID = insertSchedule(schedule);

		Intent intent = new Intent("coco.action.schedule.update");
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
		return newID;
	}

	/**
	 * LIMIT 1 is appended inside the selection string, so the provider's SQL ends with it and the
	 * cursor holds at most one row. The count is therefore 0 or 1.
	 */
	public boolean hasUnsyncedSchedules() {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		int numOfUnsyncedSchedules = 0;
		Cursor cursor = resolver.query(scheduleUri, null,
				"sync_state != '' AND sync_state NOT NULL LIMIT 1", null,
				null);
		if (cursor != null) {
			numOfUnsyncedSchedules = cursor.getCount();
			cursor.close();
		}
		return numOfUnsyncedSchedules > 0;
	}

	/**
	 * Returns an empty list for a null or empty id list. That early exit matters: with no ids,
	 * lastIndexOf(",") is -1 and substring(0, -1) would throw.
	 */
	public List<Schedule> getSchedulesByIds(List<Long> effectiveScheduleIds) {
		ArrayList<Schedule> schedules = new ArrayList<Schedule>();
		if (effectiveScheduleIds == null || effectiveScheduleIds.size() == 0) {
			return schedules;
		}
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		// The loop builds "(5, 9, " for ids [5, 9]. Cutting at the last comma gives "(5, 9", and
		// the appended ")" completes "(5, 9)".
		StringBuilder idStr = new StringBuilder("(");
		for (long id : effectiveScheduleIds) {
			idStr.append(id).append(", ");
		}
		idStr = new StringBuilder(idStr.substring(0, idStr.lastIndexOf(",")))
				.append(")");
		return cursorToSchedules(resolver.query(scheduleUri, null,
				"_id in " + idStr, null, null));
	}

	/**
	 * calendarIds must hold at least one id, because the list-building step cuts at the last
	 * comma. Rows are returned unexpanded, with only the scheduleColumns fields filled in.
	 */
	public List<Schedule> getSchedulesInRange(Date startDate, Date endDate,
			List<Long> calendarIds) {
		List<Schedule> schedules = new ArrayList<Schedule>();
		if (resolver == null) {
			resolver = context.getContentResolver();
		}

		StringBuilder idStr = new StringBuilder("(");
		for (long id : calendarIds) {
			idStr.append(id).append(", ");
		}
		idStr = new StringBuilder(idStr.substring(0, idStr.lastIndexOf(",")))
				.append(")");
		// Today's local midnight, with milliseconds cleared. It is compared against the range and
		// used as the lower bound for countdown rows.
		Calendar now = Calendar.getInstance();
		now.set(Calendar.HOUR_OF_DAY, 0);
		now.set(Calendar.MINUTE, 0);
		now.set(Calendar.SECOND, 0);
		now.set(Calendar.MILLISECOND, 0);

		String selection = "( sync_state ISNULL OR sync_state != 'd' ) AND (access_type >= 0) AND calendar_id IN "
				+ idStr;
		// A non-repeating row matches when it starts before endDate and ends at or after
		// startDate. Its end is start_time plus duration in seconds times 1000; a 10:00 start with
		// duration 3600 ends at 11:00. A repeating row matches when it starts no later than
		// endDate.
		if (now.getTime().getTime() < endDate.getTime() // 当前时间小于结束时间
				&& now.getTime().getTime() >= startDate.getTime()) { // 当前时间不小于开始时间
			// today lies in the range: also include pending countdown schedules
			selection += " AND (( repeat_type = 0 AND start_time < " + endDate.getTime()
					+ " AND (start_time + duration*1000) >= " + startDate.getTime()
					+ " ) OR (repeat_type != 0 AND start_time <= " + endDate.getTime()
					+ ") OR (countdown = 1 AND start_time > " + now.getTimeInMillis()
					+ " AND check_completed = 0 AND repeat_type = 0))";
		} else {
			selection += " AND (( repeat_type = 0 AND start_time < " + endDate.getTime()
					+ " AND (start_time + duration*1000) >= " + startDate.getTime()
					+ " ) OR (repeat_type != 0 AND start_time <= " + endDate.getTime() + "))";
		}
		schedules.addAll(cursorToSchedules(resolver.query(scheduleUri,
				scheduleColumns, selection, null, null)));
		return schedules;

	}

	/**
	 * Hard-deletes every schedule of the calendar, whatever its sync state. Alarm and share rows
	 * are not touched.
	 */
	public void clearSchedulesOfCalendar(long calendarId) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		resolver.delete(scheduleUri, "calendar_id = " + calendarId,
				null);

		Intent intent = new Intent("coco.action.schedule.update");
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	/**
	 * Creates a primary calendar with the fixed id 1, which isReservedId treats as reserved and
	 * setPrimaryCalendar moves schedules away from. It also gets sync state "N", access type 3 and
	 * a new random UUID. insertCalendar sends the calendar broadcast.
	 */
	public void createDefaultCalendar() {
		CalendarData calData = new CalendarData();
		calData.setAccessType(3);
		calData.setSyncState("N");
		calData.setTitle("个人日历");
		calData.setDescription("精彩每一天");
		calData.setPrimary(true);
		calData.setColor("#35ADEC");
		calData.setCalendarId(1L);
		calData.setUuid(UUID.randomUUID().toString());
		insertCalendar(calData);
	}

	/**
	 * create the default data for the calendar application
	 */
	public void createDefaultData() {
		// Clears the four tables first, so the default calendar is the only row left. clearTable
		// also resets the tables' id counters.
		if (resolver == null) {
			resolver = context.getContentResolver();
		}

		// clear out the tables
		clearTable("calendar");
		clearTable("schedule");
		clearTable("schedule_alarm");
		clearTable("schedule_share");

		// add personal calendar
		createDefaultCalendar();
	}

	/**
	 * Deletes every row, since the selection is null. It then sets this table's sqlite_sequence
	 * seq back to 0, so SQLite AUTOINCREMENT ids start again from 1. The table name is bound as an
	 * argument in the second step.
	 */
	public void clearTable(String tableName) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}

		Uri uri = Uri.parse("content://com.sollerix.coco.provider.database/name/"
				+ tableName);
		resolver.delete(uri, null, null);

		ContentValues values = new ContentValues();
		values.put("seq", 0);
		uri = Uri
				.parse("content://com.sollerix.coco.provider.database/name/sqlite_sequence");
		resolver.update(uri, values, "name = ?", new String[] { tableName });
	}

	/**
	 * The window runs from one second before the given day's midnight to one second before the
	 * next midnight. Milliseconds are kept from day: 15:30:12.345 on day D gives D-1 23:59:59.345
	 * through D 23:59:59.345.
	 */
	public List<Schedule> getSchedulesOnDay(Date day, long calendarId) {
		// the range starts one second before midnight of the given day
		System.currentTimeMillis();
		Calendar monthBegin = Calendar.getInstance();
		monthBegin.setTimeInMillis(day.getTime());
		monthBegin.set(Calendar.HOUR_OF_DAY, 0);
		monthBegin.set(Calendar.MINUTE, 0);
		monthBegin.set(Calendar.SECOND, 0);
		monthBegin.add(Calendar.SECOND, -1);

		Calendar monthEnd = (Calendar) monthBegin.clone();
		monthEnd.add(Calendar.DATE, 1);

		if (resolver == null) {
			resolver = context.getContentResolver();
		}

		List<Schedule> schedules = new ArrayList<Schedule>();
		// Besides rows that overlap or repeat into the window, it also pulls non-repeating,
		// unfinished countdown rows that start after the window's end.
		String selection = "( sync_state ISNULL OR sync_state != 'd' ) AND (access_type >= 0) AND calendar_id = "
				+ calendarId
				+ " AND (( repeat_type = 0 AND start_time < " + monthEnd.getTimeInMillis()
				+ " AND (start_time + duration*1000) > " + monthBegin.getTimeInMillis()
				+ " ) OR (repeat_type != 0 AND start_time < " + monthEnd.getTimeInMillis()
				+ ") OR (countdown = 1 AND start_time > " + monthEnd.getTimeInMillis()
				+ " AND check_completed = 0 AND repeat_type = 0))";
		schedules
				.addAll(cursorToSchedules(resolver.query(scheduleUri, null,
						selection, null, null)));
		// Rows with countdown show status 3 are taken out before expansion, so the expander never
		// sees them. They are returned separately, at the front of the result.
		List<Schedule> countDown = new ArrayList<Schedule>();
		for (Iterator<Schedule> iterator = schedules.iterator(); iterator
				.hasNext();) {
			Schedule temp = iterator.next();
			if (temp != null && temp.getCountdownShowStatus() == Schedule.COUNTDOWN_SHOW_STATUS_ABLE_ON) {
				countDown.add(temp);
				iterator.remove();
			}
		}

		PerDayRepeatExpander expander = new PerDayRepeatExpander();
		List<Schedule> scheduleOnDay = expander.expandSchedules(schedules,
				monthBegin.getTime(), monthEnd.getTime());
		// today holds the current time. Countdown rows are therefore re-dated to today's date, not to
		// the requested day.
		Calendar today = Calendar.getInstance();
		for (int i = 0; i < countDown.size(); i++) {
			Schedule countdownItem = countDown.get(i);
			if (countdownItem != null) {
				// The original start is kept through setoStartTime. Then year, month and day are
				// replaced with today's, while the time of day stays the same.
				countdownItem.setoStartTime(countdownItem.getStartTime());
				Calendar redated = Calendar.getInstance();
				redated.setTime(countdownItem.getStartTime());
				redated.set(Calendar.YEAR, today.get(Calendar.YEAR));
				redated.set(Calendar.MONTH, today.get(Calendar.MONTH));
				redated.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
				countdownItem.setStartTime(redated.getTime());
			}
		}
		// Countdown items go first, followed by the expanded occurrences in the order the expander
		// returned them.
		scheduleOnDay.addAll(0, countDown);

		return scheduleOnDay;
	}
	
	/**
	 * Sets sync_state to "". The extra condition leaves rows marked 'd' unchanged, so they keep
	 * their mark.
	 */
	public void resetSyncState(long scheduleId) {
	    if (resolver == null) {
            resolver = context.getContentResolver();
        }
	    
	    ContentValues values = new ContentValues();
        values.put("sync_state", "");
        resolver.update(scheduleUri, values,
                "_id = " + scheduleId + " AND sync_state != 'd'", null);
	}
	
	/**
	 * Uses the same one-day window as getSchedulesOnDay, with the same millisecond carry-over.
	 * There is no countdown clause and no re-dating: only overlapping and repeating rows are
	 * expanded.
	 */
	public List<Schedule> getDaySchedules(Date day, long calendarId) {
        // the range starts one second before midnight of the given day
        Calendar monthBegin = Calendar.getInstance();
        monthBegin.setTimeInMillis(day.getTime());
        monthBegin.set(Calendar.HOUR_OF_DAY, 0);
        monthBegin.set(Calendar.MINUTE, 0);
        monthBegin.set(Calendar.SECOND, 0);
        monthBegin.add(Calendar.SECOND, -1);

        Calendar monthEnd = (Calendar) monthBegin.clone();
        monthEnd.add(Calendar.DATE, 1);

        if (resolver == null) {
            resolver = context.getContentResolver();
        }

        List<Schedule> schedules = new ArrayList<Schedule>();
        String selection = "( sync_state ISNULL OR sync_state != 'd' ) AND (access_type >= 0) AND calendar_id = "
                + calendarId
                + " AND (( repeat_type = 0 AND start_time < " + monthEnd.getTimeInMillis()
                + " AND (start_time + duration*1000) > " + monthBegin.getTimeInMillis()
                + " ) OR (repeat_type != 0 AND start_time < " + monthEnd.getTimeInMillis() + "))";
        schedules
                .addAll(cursorToSchedules(resolver.query(scheduleUri, null,
                        selection, null, null)));

        PerDayRepeatExpander expander = new PerDayRepeatExpander();
        List<Schedule> scheduleOnDay = expander.expandSchedules(schedules,
                monthBegin.getTime(), monthEnd.getTime());

        return scheduleOnDay;
    }
	
	
	/**
	 * Same values and selection as updateCalendar, but with no logging and no broadcast.
	 */
	public void updateCalendarRecord(CalendarData calData) {
        if (resolver == null) {
            resolver = context.getContentResolver();
        }
        ContentValues values = buildCalendarValues(calData);
        // update the record
        resolver.update(calendarUri, values, "_id = " + calData.getCalendarId(), null);
    }
	
	
	/**
	 * calendarIds is inserted as-is between the IN parentheses, so it must already be a
	 * comma-separated list such as "3, 7". The window and expansion follow getDaySchedules.
	 */
	public List<Schedule> getSchedulesOnDayForCalendars(Date day, String calendarIds) {
        // the range starts one second before midnight of the given day
        System.currentTimeMillis();
        Calendar monthBegin = Calendar.getInstance();
        monthBegin.setTime(day);
        monthBegin.set(Calendar.HOUR_OF_DAY, 0);
        monthBegin.set(Calendar.MINUTE, 0);
        monthBegin.set(Calendar.SECOND, 0);
        monthBegin.add(Calendar.SECOND, -1);

        Calendar monthEnd = (Calendar) monthBegin.clone();
        monthEnd.add(Calendar.DATE, 1);

        if (resolver == null) {
            resolver = context.getContentResolver();
        }

        List<Schedule> schedules = new ArrayList<Schedule>();
        String selection = "( sync_state ISNULL OR sync_state != 'd' ) AND (access_type >= 0) AND calendar_id IN ("
                + calendarIds
                + ") AND (( repeat_type = 0 AND start_time < " + monthEnd.getTimeInMillis()
                + " AND (start_time + duration*1000) > " + monthBegin.getTimeInMillis()
                + " ) OR (repeat_type != 0 AND start_time < " + monthEnd.getTimeInMillis() + "))";
        schedules
                .addAll(cursorToSchedules(resolver.query(scheduleUri, null,
                        selection, null, null)));

        PerDayRepeatExpander expander = new PerDayRepeatExpander();
        List<Schedule> scheduleOnDay = expander.expandSchedules(schedules,
                monthBegin.getTime(), monthEnd.getTime());

        return scheduleOnDay;
    }
	
	
	/**
	 * Maps CalendarData to columns. Some names differ: owner_id comes from getSequence, display
	 * from isDefault, update_notice from isVisible, and schedule_alert from isSelected.
	 * cursorToCalendars reverses exactly these mappings. getCreated() and getModified() must not
	 * be null.
	 */
	public static ContentValues buildCalendarValues(CalendarData calData) {
        ContentValues values = new ContentValues();
        values.put("_id", calData.getCalendarId());
        values.put("access_type", calData.getAccessType());
        values.put("calendar_type", calData.getCalendarType());
        values.put("created", calData.getCreated().getTime());
        values.put("data_domain", calData.getDataDomain());
        values.put("description", calData.getDescription());
        values.put("is_primary", calData.isPrimary() ? 1 : 0);
        values.put("is_public", calData.isPublic() ? 1 : 0);
        values.put("location", calData.getLocation());
        values.put("modified", calData.getModified().getTime());
        values.put("owner_id", calData.getSequence());
        values.put("pub_status_only", calData.isPubStatusOnly() ? 1 : 0);
        values.put("searchable", calData.isSearchable() ? 1 : 0);
        values.put("sync_state", calData.getSyncState());
        values.put("timezone", calData.getTimezone());
        values.put("title", calData.getTitle());
        values.put("color", calData.getColor());
        values.put("display", calData.isDefault() ? 1 : 0);
        values.put("theme", calData.getThemeConfig());
        values.put("extend", calData.getExtension());
        values.put("update_notice", calData.isVisible() ? 1 : 0);
        values.put("schedule_alert", calData.isSelected() ? 1 : 0);
        values.put("logo", calData.getLogo());
        return values;
    }

	/**
	 * The window starts one second before startDate's midnight and ends one second before the
	 * midnight after endDate. Milliseconds carry over from each input. calendarIds must not be
	 * empty, because the list is cut at its last comma.
	 */
	public List<Schedule> getSchedulesInRangeForCalendars(
			List<Long> calendarIds, Date startDate, Date endDate) {
		 System.currentTimeMillis();
        Calendar monthBefore = Calendar.getInstance();
        monthBefore.setTimeInMillis(startDate.getTime());
        monthBefore.set(Calendar.HOUR_OF_DAY, 0);
        monthBefore.set(Calendar.MINUTE, 0);
        monthBefore.set(Calendar.SECOND, 0);
        monthBefore.add(Calendar.SECOND, -1);

        // Adding a day before clearing the time makes endDate's whole day part of the window: any
        // time on day D3 gives D3 23:59:59.
        Calendar monthAfter = Calendar.getInstance();
        monthAfter.setTimeInMillis(endDate.getTime());
        monthAfter.add(Calendar.DATE, 1);
        monthAfter.set(Calendar.HOUR_OF_DAY, 0);
        monthAfter.set(Calendar.MINUTE, 0);
        monthAfter.set(Calendar.SECOND, 0);
        monthAfter.add(Calendar.SECOND, -1);

		if (resolver == null) {
			resolver = context.getContentResolver();
		}

		StringBuilder ids = new StringBuilder("(");
		for (long id : calendarIds) {
			ids.append(id).append(", ");
		}
		ids = new StringBuilder(ids.substring(0, ids.lastIndexOf(",")))
				.append(")");

		// midnight at the start of tomorrow
		Calendar currentTime = Calendar.getInstance();
		currentTime.set(Calendar.HOUR_OF_DAY, 0);
		currentTime.set(Calendar.MINUTE, 0);
		currentTime.set(Calendar.SECOND, 0);
		currentTime.set(Calendar.MILLISECOND, 0);
		currentTime.add(Calendar.DATE, 1);
		Calendar now = Calendar.getInstance();
		now.set(Calendar.HOUR_OF_DAY, 0);
		now.set(Calendar.MINUTE, 0);
		now.set(Calendar.SECOND, 0);
		now.set(Calendar.MILLISECOND, 0);

		List<Schedule> schedules = new ArrayList<Schedule>();

		String selection = "( sync_state ISNULL OR sync_state != 'd' ) AND (access_type >= 0) AND calendar_id IN "
				+ ids;
		// 如果当前日期包含在以上时间段内
		if (now.getTime().getTime() <= monthAfter.getTime().getTime()
				&& now.getTime().getTime() > monthBefore.getTime().getTime()) {
			selection += " AND (( repeat_type = 0 AND start_time < " + monthAfter.getTimeInMillis()
					+ " AND (start_time + duration*1000) > " + monthBefore.getTimeInMillis()
					+ " ) OR (repeat_type != 0 AND start_time < " + monthAfter.getTimeInMillis()
					+ ") OR (countdown = 1 AND start_time >= " + currentTime.getTimeInMillis()
					+ " AND check_completed = 0 ))";
		} else {
			selection += " AND (( repeat_type = 0 AND start_time < " + monthAfter.getTimeInMillis()
					+ " AND (start_time + duration*1000) > " + monthBefore.getTimeInMillis()
					+ " ) OR (repeat_type != 0 AND start_time < " + monthAfter.getTimeInMillis() + "))";
		}
		schedules.addAll(cursorToSchedules(resolver.query(scheduleUri,
				null, selection, null, null)));

		Calendar today = Calendar.getInstance() ;
		// 倒计日另以今天的日期再加入一份
		List<Schedule> countDown = new ArrayList<Schedule>() ;
		// Status-3 rows stay in the list that gets expanded. A clone of each, re-dated to today
		// with its time of day kept, is collected separately, so the item can appear both as an
		// occurrence and as today's countdown copy.
		for (int i = 0 ; i < schedules.size() ; i++) {
			Schedule schedule = schedules.get(i) ;
			if (schedule != null && schedule.getCountdownShowStatus() == Schedule.COUNTDOWN_SHOW_STATUS_ABLE_ON) {
				Schedule todayCopy = (Schedule)schedule.clone() ;
				todayCopy.setoStartTime(schedule.getStartTime());
				Calendar redated = Calendar.getInstance() ;
				redated.setTime(schedule.getStartTime());
				redated.set(Calendar.YEAR, today.get(Calendar.YEAR));
				redated.set(Calendar.MONTH, today.get(Calendar.MONTH));
				redated.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
				todayCopy.setStartTime(redated.getTime());
				countDown.add(todayCopy) ;
			}
		}

		PerDayRepeatExpander expander = new PerDayRepeatExpander();
		List<Schedule> schedulesRe = expander.expandSchedules(schedules, monthBefore.getTime(),
				monthAfter.getTime());
		
		// Countdown copies are appended after the expanded occurrences, the opposite of
		// getSchedulesOnDay, which puts them first.
		if (countDown.size() > 0) {
			schedulesRe.addAll(countDown)  ;
		}
		return schedulesRe;
	}

	/**
	 * A null cursor gives an empty list. Otherwise the cursor is always closed. Column indexes are
	 * looked up once. A column missing from the projection returns -1 and is skipped, so that
	 * field keeps its Schedule default.
	 */
	public static List<Schedule> cursorToSchedules(Cursor cursor) {
		List<Schedule> returnCandidates = new ArrayList<Schedule>();
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				int idCol = cursor.getColumnIndex("_id");
				int accessTypeCol = cursor
						.getColumnIndex("access_type");
				int alldayEventCol = cursor
						.getColumnIndex("allday_event");
				int calendarIdCol = cursor.getColumnIndex("calendar_id");
				int checkCompletedCol = cursor
						.getColumnIndex("check_completed");
				int createdCol = cursor.getColumnIndex("created");
				int descriptionCol = cursor
						.getColumnIndex("description");
				int durationCol = cursor.getColumnIndex("duration");
				int locationCol = cursor.getColumnIndex("location");
				int modifiedCol = cursor.getColumnIndex("modified");
				int ownerIdCol = cursor.getColumnIndex("owner_id");
				int repeatCountCol = cursor
						.getColumnIndex("repeat_count");
				int repeatDayCol = cursor.getColumnIndex("repeat_day");
				int repeatFinishedCol = cursor
						.getColumnIndex("repeat_finished");
				int repeatFreqCol = cursor
						.getColumnIndex("repeat_frequency");
				int repeatMonthCol = cursor
						.getColumnIndex("repeat_month");
				int repeatMonthdayCol = cursor
						.getColumnIndex("repeat_monthday");
				int repeatStopTimeCol = cursor
						.getColumnIndex("repeat_stop_time");
				int repeatTypeCol = cursor
						.getColumnIndex("repeat_type");
				int repeatWeeknoCol = cursor
						.getColumnIndex("repeat_weekno");
				int repeatYeardayCol = cursor
						.getColumnIndex("repeat_yearday");
				int startTimeCol = cursor.getColumnIndex("start_time");
				int statusBusyCol = cursor.getColumnIndex("status_busy");
				int timezoneCol = cursor.getColumnIndex("timezone");
				int titleCol = cursor.getColumnIndex("title");
				int urlCol = cursor.getColumnIndex("url");
				int calendarTypeCol = cursor.getColumnIndex("calendar_type");
				int syncStateCol = cursor.getColumnIndex("sync_state");
				int uuidCol = cursor.getColumnIndex("uuid");
				int extensionCol = cursor.getColumnIndex("extension");
				int suuidCol = cursor.getColumnIndex("suuid");
				int scidCol = cursor.getColumnIndex("scid");
				int countdownCol = cursor.getColumnIndex("countdown");
				int isNeedCheckedRepeat = cursor.getColumnIndex("need_checked_repeat");
				
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
						.moveToNext()) {
					Schedule schedule = new Schedule();
					if (idCol != -1) {
						schedule.setId(cursor.getLong(idCol));
					}
					if (accessTypeCol != -1) {
						schedule.setAccessType(cursor.getInt(accessTypeCol));
					}
					if (alldayEventCol != -1) {
						schedule.setAllDayEvent(cursor.getInt(alldayEventCol) == 1);
					}
					if (calendarIdCol != -1) {
						schedule.setCalendarId(cursor.getInt(calendarIdCol));
					}
					if (checkCompletedCol != -1) {
						schedule.setCheckCompleted(cursor
								.getInt(checkCompletedCol) == 1);
					}
					if (createdCol != -1) {
						schedule.setCreated(cursor.getLong(createdCol));
					}
					if (descriptionCol != -1) {
						schedule.setDescription(cursor.getString(descriptionCol));
					}
					if (durationCol != -1) {
						schedule.setDuration(cursor.getInt(durationCol));
					}
					if (locationCol != -1) {
						schedule.setLocation(cursor.getString(locationCol));
					}
					if (modifiedCol != -1) {
						schedule.setModified(cursor.getLong(modifiedCol));
					}
					if (ownerIdCol != -1) {
						schedule.setOwnerId(cursor.getInt(ownerIdCol));
					}
					if (repeatCountCol != -1) {
						schedule.setRepeatCount(cursor.getInt(repeatCountCol));
					}
					if (repeatDayCol != -1) {
						schedule.setRepeatDay(cursor.getString(repeatDayCol));
					}
					if (repeatFinishedCol != -1) {
						schedule.setRepeatFinished(cursor
								.getInt(repeatFinishedCol) == 1);
					}
					if (repeatFreqCol != -1) {
						schedule.setRepeatFrequency(cursor
								.getInt(repeatFreqCol));
					}
					if (repeatMonthCol != -1) {
						schedule.setRepeatMonth(cursor.getString(repeatMonthCol));
					}
					if (repeatMonthdayCol != -1) {
						schedule.setRepeatMonthDay(cursor
								.getString(repeatMonthdayCol));
					}
					if (repeatStopTimeCol != -1) {
						// A stored 0 means "no stop time", and the Date is left null. This matches
						// buildScheduleValues, which writes 0 for a null stop time.
						if (0 != cursor.getLong(repeatStopTimeCol)) {
							schedule.setRepeatStopTime(new Date(cursor.getLong(repeatStopTimeCol)));			
						}
					}
					if (repeatTypeCol != -1) {
						schedule.setRepeatType(cursor.getInt(repeatTypeCol));
					}
					if (repeatWeeknoCol != -1) {
						schedule.setRepeatWeekNumber(cursor
								.getString(repeatWeeknoCol));
					}
					if (repeatYeardayCol != -1) {
						schedule.setRepeatYearDay(cursor
								.getString(repeatYeardayCol));
					}
					if (startTimeCol != -1) {
						// The start time is copied into both the start time and the original start
						// time, so later re-dating still holds the stored value.
						schedule.setStartTime(new Date(cursor.getLong(startTimeCol)));
						schedule.setoStartTime(new Date(cursor.getLong(startTimeCol)));
					}
					if (statusBusyCol != -1) {
						schedule.setStatusBusy(cursor.getInt(statusBusyCol) == 1);
					}
					if (timezoneCol != -1) {
						schedule.setTimezone(cursor.getString(timezoneCol));
					}
					if (titleCol != -1) {
						schedule.setTitle(cursor.getString(titleCol));
					}
					if (urlCol != -1) {
						schedule.setUrl(cursor.getString(urlCol));
					}
					if (calendarTypeCol != -1) {
						schedule.setCalendarType(cursor.getString(calendarTypeCol));
					}
					if (syncStateCol != -1) {
						schedule.setSyncState(cursor.getString(syncStateCol));
					}
					if (uuidCol != -1) {
						schedule.setUuid(cursor.getString(uuidCol));
					}
					if (extensionCol != -1) {
						schedule.setExtension(cursor.getString(extensionCol));
					}
					if (suuidCol != -1) {
						schedule.setSuuid(cursor.getString(suuidCol));
					}
					if (scidCol != -1) {
						schedule.setScid(cursor.getLong(scidCol));
					}
					if (countdownCol != -1) {
						schedule.setCountdown(cursor.getInt(countdownCol));
					}
					if (isNeedCheckedRepeat != -1) {
						schedule.setNeedCheckedRepeat(cursor.getInt(isNeedCheckedRepeat) == 1);
					}

					returnCandidates.add(schedule);
				}
			}
			cursor.close();
		}
		return returnCandidates;
	}
	
	// 查找同一个日历下起始时间、重复规则与标题完全一致的日程
	public List<Schedule> findMatchingSchedules(long fromCalId, Schedule s) {
	    // A null schedule gives an empty list. s.getStartTime() must not be null. A null title
	    // binds as the literal "null". Rows marked 'd' are included.
	    ArrayList<Schedule> results = new ArrayList<Schedule>();
	    if (s == null) return results;
	    if (resolver == null) {
            resolver = context.getContentResolver();
        }
	    String selection = "calendar_id = " + fromCalId + " AND start_time = " + s.getStartTime().getTime() + " AND repeat_type = " + s.getRepeatType() + " AND title = ?";
	    return cursorToSchedules(resolver.query(
                scheduleUri, null, selection, new String[] { String.valueOf(s.getTitle()) }, null));
	}
	
	public List<Schedule> getSchedulesPage(long calendarId, long offset) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}

		// ORDER BY and LIMIT/OFFSET are appended inside the selection string and end up at the end
		// of the provider's WHERE clause. The page size is 100, newest modified first, so an
		// offset of 200 gives the third page. In SQL, NULL != 'd' is not true, so the ISNULL test
		// is what keeps rows with NULL sync_state.
		String selection = "calendar_id = " + calendarId
				+ " AND ( sync_state ISNULL OR sync_state != 'd' ) ORDER BY modified DESC  LIMIT 100 OFFSET " + offset;
		return cursorToSchedules(resolver.query(scheduleUri, null, selection, null, null));
	}

	/**
	 * A null cursor gives an empty list; otherwise the cursor is closed after reading. display,
	 * update_notice and schedule_alert are read into the default, visible and selected flags, and
	 * owner_id into sequence. These mirror buildCalendarValues.
	 */
	public static List<CalendarData> cursorToCalendars(Cursor cursor) {
		List<CalendarData> returnCandidates = new ArrayList<CalendarData>();
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				int accessTypeCol = cursor.getColumnIndex("access_type");
				int calendarTypeCol = cursor
						.getColumnIndex("calendar_type");
				int createdCol = cursor.getColumnIndex("created");
				int dataDomainCol = cursor.getColumnIndex("data_domain");
				int descriptionCol = cursor
						.getColumnIndex("description");
				int isPrimaryCol = cursor.getColumnIndex("is_primary");
				int isPublicCol = cursor.getColumnIndex("is_public");
				int locationCol = cursor.getColumnIndex("location");
				int modifiedCol = cursor.getColumnIndex("modified");
				int ownerIdCol = cursor.getColumnIndex("owner_id");
				int pubStatusOnlyCol = cursor
						.getColumnIndex("pub_status_only");
				int searchableCol = cursor
						.getColumnIndex("searchable");
				int syncStateCol = cursor.getColumnIndex("sync_state");
				int timezoneCol = cursor.getColumnIndex("timezone");
				int titleCol = cursor.getColumnIndex("title");
				int uuidCol = cursor.getColumnIndex("uuid");
				int primaryIdCol = cursor.getColumnIndex("_id");
				int colorCol = cursor.getColumnIndex("color");
				int usingCol = cursor.getColumnIndex("display");
				int themeCol = cursor.getColumnIndex("theme");
				int extendCol = cursor.getColumnIndex("extend");
				int visibleCol = cursor.getColumnIndex("update_notice");
				int defaultCol = cursor.getColumnIndex("schedule_alert");
				int logoCol = cursor.getColumnIndex("logo");
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
						.moveToNext()) {
					CalendarData calendar = new CalendarData();
					if (logoCol != -1) {
						calendar.setLogo(cursor.getString(logoCol));
					}
					if (accessTypeCol != -1) {
						calendar.setAccessType(cursor.getInt(accessTypeCol));
					}
					if (accessTypeCol != -1) {
						calendar.setCalendarType(cursor
								.getInt(calendarTypeCol));
					}
					if (accessTypeCol != -1) {
						calendar.setCreated(new Date(cursor.getLong(createdCol)));
					}
					if (accessTypeCol != -1) {
						calendar.setDataDomain(cursor.getString(dataDomainCol));
					}
					if (accessTypeCol != -1) {
						calendar.setDescription(cursor.getString(descriptionCol));
					}
					if (accessTypeCol != -1) {
						calendar.setCalendarId(cursor.getLong(primaryIdCol));
					}
					if (accessTypeCol != -1) {
						calendar.setLocation(cursor.getString(locationCol));
					}
					if (accessTypeCol != -1) {
						calendar.setModified(new Date(cursor.getLong(modifiedCol)));		
					}
					if (accessTypeCol != -1) {
						calendar.setSequence(cursor.getLong(ownerIdCol));
					}
					if (accessTypeCol != -1) {
						calendar.setPrimary(cursor.getInt(isPrimaryCol) == 1);
					}
					if (accessTypeCol != -1) {
						calendar.setPublic(cursor.getInt(isPublicCol) == 1);
					}
					if (accessTypeCol != -1) {
						calendar.setPubStatusOnly(cursor
								.getInt(pubStatusOnlyCol) == 1);
					}
					if (accessTypeCol != -1) {
						calendar.setSearchable(cursor.getInt(searchableCol) == 1);
					}
					if (accessTypeCol != -1) {
						calendar.setSyncState(cursor.getString(syncStateCol));
					}
					if (accessTypeCol != -1) {
						calendar.setTimezone(cursor.getString(timezoneCol));
					}
					if (accessTypeCol != -1) {
						calendar.setTitle(cursor.getString(titleCol));
					}
					if (accessTypeCol != -1) {
						calendar.setUuid(cursor.getString(uuidCol));
					}
					if (accessTypeCol != -1) {
						calendar.setColor(cursor.getString(colorCol));
					}
					if (accessTypeCol != -1) {
						calendar.setDefault(cursor.getInt(usingCol) == 1);
					}
					if (accessTypeCol != -1) {
						calendar.setThemeConfig(cursor.getString(themeCol));
					}
					if (accessTypeCol != -1) {
						calendar.setExtension(cursor.getString(extendCol));
					}
					if (accessTypeCol != -1) {
						calendar.setVisible(cursor.getInt(visibleCol) == 1);
					}
					if (accessTypeCol != -1) {
						calendar.setSelected(cursor.getInt(defaultCol) == 1);
					}

					returnCandidates.add(calendar);
				}
			}
			cursor.close();
		}
		return returnCandidates;
	}

	/**
	 * Built once per store instance with this store passed in. getActiveCalendars,
	 * getDisplayedCalendars, getPrivateCalendars and getPublicCalendars all sort with it.
	 */
	Comparator<CalendarData> calendarComparator = new CalendarOrderComparator(this);

	/**
	 * True for 1, the fixed id createDefaultCalendar gives the default calendar, and for -1 and
	 * -2.
	 */
	final boolean isReservedId(long id) {
		return id == 1 || id == -1 || id == -2;
	}
	
	/**
	 * Same columns as buildScheduleValues, but created and modified are kept when already set and
	 * filled with now only when 0, and created is always included. Imported rows therefore keep
	 * their original timestamps. Negative durations are still clamped on the object.
	 */
	public static ContentValues buildScheduleValuesForInsert(Schedule schedule) {
		ContentValues values = new ContentValues();
		values.put("allday_event", schedule.isAllDayEvent() ? 1 : 0);
		values.put("check_completed", schedule.isCheckCompleted() ? 1 : 0);
		values.put("repeat_finished", schedule.isRepeatFinished() ? 1 : 0);
		values.put("status_busy", schedule.isStatusBusy() ? 1 : 0);
		values.put("description", schedule.getDescription());
		values.put("location", schedule.getLocation());
		values.put("repeat_day", schedule.getRepeatDay());
		values.put("repeat_month", schedule.getRepeatMonth());
		values.put("repeat_monthday", schedule.getRepeatMonthDay());
		values.put("repeat_weekno", schedule.getRepeatWeekNumber());
		values.put("repeat_yearday", schedule.getRepeatYearDay());
		values.put("title", schedule.getTitle());
		values.put("url", schedule.getUrl());
		values.put("access_type", schedule.getAccessType());
		values.put("calendar_id", schedule.getCalendarId());
		if (schedule.getDuration() < 0) {
			schedule.setDuration(0);
		}
		values.put("duration", schedule.getDuration());
		values.put("owner_id", schedule.getOwnerId());
		values.put("repeat_count", schedule.getRepeatCount());
		values.put("repeat_frequency", schedule.getRepeatFrequency());
		values.put("repeat_type", schedule.getRepeatType());
		if (schedule.getCreated() == 0) {
			schedule.setCreated(System.currentTimeMillis());
		}
		values.put("created", schedule.getCreated());
		if (schedule.getModified() == 0) {
			schedule.setModified(System.currentTimeMillis());
		}
		values.put("modified", schedule.getModified());

		if (schedule.getRepeatStopTime() != null) {
			values.put("repeat_stop_time", schedule.getRepeatStopTime()
					.getTime());
		} else {
			values.put("repeat_stop_time", 0);
		}

		values.put("start_time", schedule.getStartTime().getTime());
		values.put("calendar_type", schedule.getCalendarType());
		values.put("sync_state", schedule.getSyncState());
		values.put("timezone", schedule.getTimezone());
		values.put("completed", schedule.isCheckCompleted() ? 1 : 0);
		values.put("uuid", schedule.getUuid());
		values.put("extension", schedule.getExtension());
		values.put("suuid", schedule.getSuuid());
		values.put("scid", schedule.getScid());
		values.put("countdown", schedule.getCountdown());
		values.put("need_checked_repeat", schedule.isNeedCheckedRepeat()?1:0);

		return values;
	}
	
	/**
	 * Inserts all schedules in one batch. The returned ids follow the input order, each parsed
	 * from its result Uri. Returns null when the batch fails. Nothing is broadcast, and an empty
	 * list returns an empty array.
	 */
	public long[] insertSchedules(final List<Schedule> schedules) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		ArrayList<ContentProviderOperation> operList = new ArrayList<ContentProviderOperation>();
		for (Schedule oneSchedule : schedules) {
			ContentValues scheduleContentValues = buildScheduleValuesForInsert(oneSchedule);
			operList.add(ContentProviderOperation
					.newInsert(scheduleUri)
					.withValues(scheduleContentValues)
					.build());
		}
		try {
			ContentProviderResult[] results = resolver.applyBatch("com.sollerix.coco.provider.database", operList);
			long ids[] = new long[results.length];
			for (int i = 0; i < results.length; i++) {
				ids[i] = Long.parseLong(results[i].uri.toString());
			}
			return ids;
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}
		return null;
	}

}
