/*
 * Reads and writes calendars, schedules with their alarm and share rows, and notes through a
 * content provider, converting between cursor rows or ContentValues and the builder-based proto
 * objects. One shared instance holds a lazily set ContentResolver: attachContext sets it, and each
 * public method otherwise takes it from its Context argument only while the field is still null.
 * Schedule writes go through scheduleToValues and then batch-insert child rows under the schedule
 * id. Schedule reads go through readSchedules, which runs a further alarm query and share query
 * for each row to attach its children. Sync queries first collect the ids of qualifying calendars
 * and then select schedules in those calendars.
 */
package com.sollerix.android.calendar365.calendar.proto;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.funambol.util.r;
import com.sollerix.android.calendar365.calendar.proto.NoteProto.ProtoNote;
import com.sollerix.android.calendar365.calendar.proto.RiliProtos.ProtoCalendar;
import com.sollerix.android.calendar365.calendar.proto.RiliProtos.ProtoSchedule;
import com.sollerix.android.calendar365.calendar.proto.RiliProtos.ProtoScheduleAlarm;
import com.sollerix.android.calendar365.calendar.proto.RiliProtos.ProtoScheduleShare;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProtoAccessor {
	/**
	 * Created on the first getInstance call; the resolver field below is then shared by every
	 * caller of this one object.
	 */
	private static ProtoAccessor instance;
	
	private ProtoAccessor() {
		
	}
	
	/**
	 * Synchronized so two threads racing on the first call cannot each create their own instance.
	 */
	public static synchronized ProtoAccessor getInstance(){
		if(instance==null)
			instance =new ProtoAccessor();
		return instance;
	}
	
	/**
	 * All five Uris share one provider authority, the same string passed to applyBatch in
	 * insertAlarms and insertShares, so a change of authority has to be made in both places.
	 */
	Uri calendarUri = Uri.parse("content://com.sollerix.coco.provider.database/name/calendar");
	Uri scheduleUri = Uri.parse("content://com.sollerix.coco.provider.database/name/schedule");
	Uri scheduleAlarmUri = Uri.parse("content://com.sollerix.coco.provider.database/name/schedule_alarm"); 
	Uri scheduleShareUri = Uri.parse("content://com.sollerix.coco.provider.database/name/schedule_share");
	Uri noteUri = Uri.parse("content://com.sollerix.coco.provider.database/name/note");
	/**
	 * Null until attachContext runs or a public method gets a non-null Context; once set it is
	 * kept, so Context arguments passed to later calls are ignored.
	 */
	ContentResolver resolver;
	
	/**
	 * Sets the shared resolver up front; calling it again with another Context replaces the stored
	 * one.
	 */
	public void attachContext(Context context){
		resolver = context.getContentResolver();
	}
	/**
	 * Inserts the schedule row, then its alarms and shares under the new id, skipping each child
	 * batch when its list is empty. The Uri the provider returns must print as a bare decimal
	 * number, because its toString() goes to Long.parseLong, which throws NumberFormatException
	 * otherwise.
	 */
	public long insertSchedule(Context context, ProtoSchedule schedule) {
		if(resolver==null)
			resolver = context.getContentResolver();
		long newId = Long.parseLong(resolver.insert(scheduleUri, scheduleToValues(schedule)).toString());
		if(schedule.getAlarmsCount()>0){
			insertAlarms(context, newId, schedule.getAlarmsList());
		}
		if(schedule.getSharesCount()>0){
			insertShares(context, newId, schedule.getSharesList());
		}
		
		return newId;
	}
	/**
	 * Removes every share row of the schedule; an id with no shares deletes nothing.
	 */
	public void deleteSharesByScheduleId(Context context,long scheduleId){
		if(resolver==null)
			resolver = context.getContentResolver();
		resolver.delete(scheduleShareUri, "schedule_id = " +scheduleId, null);
	}


	/**
	 * readSchedules calls this with a null Context, which works only because the resolver is
	 * already set by then; a null Context before any resolver exists would throw
	 * NullPointerException at getContentResolver.
	 */
	public List<ProtoScheduleAlarm> getAlarmsByScheduleId(Context context, long scheduleId){
		if(resolver==null)
			resolver = context.getContentResolver();
		Cursor cursor = resolver.query(scheduleAlarmUri, null, "schedule_id = "+ scheduleId, null,null);
		// readAlarms closes the cursor, so the caller does not.
		List<ProtoScheduleAlarm> list = readAlarms(cursor);
		return list;
	}
	public List<ProtoScheduleShare> getSharesByScheduleId(Context context,long scheduleId){
		if(resolver==null)
			resolver = context.getContentResolver();
		Cursor cursor = resolver.query(scheduleShareUri, null, "schedule_id = "+ scheduleId, null,null);
		List<ProtoScheduleShare> list = readShares(cursor);
		return list;
	}
	
	public void deleteAlarmsByScheduleId(Context context, long scheduleId){
		if(resolver==null)
			resolver = context.getContentResolver();
		resolver.delete(scheduleAlarmUri, "schedule_id = "+ scheduleId, null);
	}

	
	/**
	 * Keeps calendars whose sync_state is null or not 'd', whose access_type is 2 or 3 and whose
	 * _id is positive. It then keeps schedule rows in those calendars with a non-null sync_state
	 * and need_checked_repeat other than 1. Rows written by scheduleToValues carry sync_state ""
	 * and so pass the non-null test. In SQL a NULL need_checked_repeat also fails != 1, so such
	 * rows are left out.
	 */
	public List<ProtoSchedule> getSchedulesToSync(Context context){
		if(resolver==null)
			resolver = context.getContentResolver();
		Cursor calendarCursor = resolver.query(calendarUri, null, "( sync_state ISNULL OR sync_state != 'd' ) AND (access_type = 2 OR access_type = 3) AND _id > 0", null,null);
		List<ProtoCalendar> calendars = this.readCalendars(calendarCursor);
		StringBuilder builder = new StringBuilder();
		// Joins ids with commas: calendars 4 and 7 give "4,7,", and once the trailing comma is
		// dropped the schedule filter reads calendar_id IN (4,7).
		for(ProtoCalendar c:calendars){
			builder.append(c.getId());
			builder.append(",");
		}
		// If no calendar matches, the builder stays empty and nothing is removed.
		if(builder.length()>0)
			builder.deleteCharAt(builder.length()-1);
		calendarCursor.close();
		Cursor cursor = resolver.query(scheduleUri,null,"( calendar_id IN ("+builder.toString()+")) AND sync_state IS NOT NULL AND need_checked_repeat != 1",
				null, null);
		List<ProtoSchedule> schedules = this.readSchedules(cursor);
		return schedules;
	}
	
	/**
	 * Uses the same calendar filter as getSchedulesToSync, but selects schedules whose sync_state
	 * equals syncState, bound as a ? argument rather than pasted into the SQL.
	 */
	public List<ProtoSchedule> getSchedulesBySyncState(Context context, String syncState, long calendarId){
		if(resolver==null)
			resolver = context.getContentResolver();
		Cursor calendarCursor = resolver.query(calendarUri, null, "( sync_state ISNULL OR sync_state != 'd' ) AND (access_type = 2 OR access_type = 3) AND _id > 0", null,null);
		List<ProtoCalendar> calendars = this.readCalendars(calendarCursor);
		StringBuilder builder = new StringBuilder();
		for(ProtoCalendar c:calendars){
			builder.append(c.getId());
			builder.append(",");
		}
		if(builder.length()>0)
			builder.deleteCharAt(builder.length()-1);
		calendarCursor.close();
		// String.valueOf turns a null syncState into the text "null", so the bound argument itself
		// is never null.
		Cursor cursor = resolver.query(scheduleUri, null, "sync_state = ?"
				+" AND calendar_id IN ("+builder.toString()+")", new String[]{String.valueOf(syncState)}, null);
		List<ProtoSchedule> list = readSchedules(cursor);
		return list;
	}	 
 	
	
	/**
	 * Builds the schedule row. sync_state is written as "" whatever the proto holds, and extension
	 * receives getExtra() unchanged.
	 */
	private ContentValues scheduleToValues(ProtoSchedule schedule) {
		ContentValues values = new ContentValues();
		values.put("access_type", 	 schedule.getAccessType());
		values.put("allday_event", 	 schedule.getAllDayFlag());
		values.put("calendar_id", 	 schedule.getCalendarId());
		values.put("calendar_type",  schedule.getCalendarType());
		values.put("check_completed",schedule.getCheckCompleted());
		values.put("created",		 schedule.getCreatedAt());
		// The proto's note is stored as description, and further down status goes to status_busy
		// and repeat interval to repeat_frequency; readSchedules reverses each of these mappings.
		values.put("description", 	 schedule.getNote());
		values.put("duration", 	 schedule.getDuration());
		values.put("location",		 schedule.getLocation());
		values.put("modified", 	 schedule.getUpdatedAt());
		values.put("owner_id",		 schedule.getOwnerId());
		values.put("repeat_count",	 schedule.getRepeatCount());
		values.put("repeat_day",	 schedule.getRepeatDay());
		values.put("repeat_finished",schedule.getRepeatFinished());
		values.put("repeat_frequency",	 schedule.getRepeatInterval());
		values.put("repeat_month",			 schedule.getRepeatMonth());
		values.put("repeat_monthday",	schedule.getRepeatMonthday());
		values.put("repeat_stop_time",		 schedule.getRepeatStopTime());
		values.put("repeat_type",	 schedule.getRepeatType());
		values.put("repeat_weekno", 	 schedule.getRepeatWeekno());
		values.put("repeat_yearday",	 schedule.getRepeatYearday());
		values.put("start_time",		 schedule.getStartTime());
		values.put("status_busy",		 schedule.getStatus());
		values.put("title",		 schedule.getTitle());
		values.put("url",			 schedule.getUrl());
		values.put("sync_state",	 "");
		values.put("uuid",	 schedule.getUuid());
		values.put("extension",	 schedule.getExtra());
		// The JSON step runs only when r.a(getExtra()) returns false; the parsed keys fill three
		// further columns.
		if(!r.a(schedule.getExtra())){
			try {
				// For extra {"sUUID":"u1","sCID":5,"countdown":2} this puts suuid "u1", scid 5 and
				// countdown 2; a missing key gives the org.json opt defaults "", 0 and 0.
				JSONObject jsonObject = new JSONObject(schedule.getExtra());
				values.put("suuid", jsonObject.optString("sUUID"));
				values.put("scid", jsonObject.optLong("sCID"));
				values.put("countdown", jsonObject.optInt("countdown"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return values;
	}
	
	/**
	 * Copies the alarm, writing its pid as _id; insertAlarms then overwrites schedule_id with the
	 * parent id.
	 */
	private ContentValues alarmToValues(ProtoScheduleAlarm alarm) {
		ContentValues values = new ContentValues();
		values.put("alarm_id",	alarm.getAlarmId());
		values.put("before_minutes", alarm.getBeforeMinutes());
		values.put("created", 	alarm.getCreatedAt());
		values.put("next_alarm", 	alarm.getTriggerTime());
		values.put("modified", 	alarm.getUpdatedAt());
		values.put("schedule_id", 	alarm.getScheduleId());
		values.put("sync_state",		  alarm.getSyncState());
		values.put("user_id",		alarm.getUserId());
		values.put("_id", 	alarm.getPid());
		
		return values;
	}
	
	/**
	 * Same shape as alarmToValues, for a share; the receiver name is stored in the fullname
	 * column.
	 */
	private ContentValues shareToValues(ProtoScheduleShare share) {
		ContentValues values = new ContentValues();
		values.put("contact_id", share.getContactId());
		values.put("created", share.getCreatedAt());
		values.put("fullname", share.getReceiverName());
		values.put("mobile", 	share.getMobile());
		values.put("modified", 	share.getUpdatedAt());
		values.put("schedule_id", 	share.getScheduleId());
		values.put("send_state",		  share.getSendState());
		values.put("sync_state",		  share.getSyncState());
		values.put("_id", 	share.getPid());
		
		return values;
	}
	
	/**
	 * Builds one insert operation per alarm and sends them all in one applyBatch call to the
	 * provider authority; an empty list sends an empty batch. RemoteException and
	 * OperationApplicationException are printed and swallowed, so the caller gets no sign that the
	 * rows were not written.
	 */
	public void insertAlarms(Context context, long scheduledId,List<ProtoScheduleAlarm> list){
		if(resolver==null)
			resolver = context.getContentResolver();
		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
		for(ProtoScheduleAlarm alarm : list){
			ContentValues values = alarmToValues(alarm);
			// Put after alarmToValues so the scheduledId argument wins over whatever schedule_id
			// the proto carried.
			values.put("schedule_id", scheduledId);
			operations.add(ContentProviderOperation.newInsert(scheduleAlarmUri).withValues(values).build());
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
	 * Mirrors insertAlarms for share rows, with the same single batch and the same swallowed
	 * exceptions.
	 */
	public void insertShares(Context context, long scheduledId,List<ProtoScheduleShare> list){
		if(resolver==null)
			resolver = context.getContentResolver();
		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
		for(ProtoScheduleShare share : list){
			ContentValues values = shareToValues(share);
			values.put("schedule_id", scheduledId);
			operations.add(ContentProviderOperation.newInsert(scheduleShareUri).withValues(values).build());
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
	 * Like insertSchedule but always calls both child inserts, even for empty lists; the returned
	 * id follows the same parse rule.
	 */
	public long insertScheduleAndRelations(Context context, ProtoSchedule schedule){
		if(resolver==null)
			resolver = context.getContentResolver();
		ContentValues scheduleValues = scheduleToValues(schedule);
		long scheduleId = Long.parseLong(resolver.insert(scheduleUri, scheduleValues).toString());
		insertAlarms(context, scheduleId, schedule.getAlarmsList());
		insertShares(context, scheduleId, schedule.getSharesList());
		return scheduleId;
		
	}
	
	/**
	 * Deletes the schedule row by _id first, then its alarms and shares by schedule_id, as three
	 * separate provider calls rather than one batch.
	 */
	public void deleteSchedule(Context context, long scheduleId){
		if(resolver==null)
			resolver = context.getContentResolver();
		resolver.delete(scheduleUri, "_id = "+ scheduleId, null);
		deleteAlarmsByScheduleId(context, scheduleId);
		deleteSharesByScheduleId(context, scheduleId);
	}
	
	/**
	 * Updates the row by _id, then replaces the children wholesale. All alarms for the id are
	 * deleted before the proto's alarms are inserted, and shares are handled the same way.
	 * Reversing a delete and its insert would remove the rows just added.
	 */
	public void updateSchedule(Context context, ProtoSchedule schedule, long scheduleId){
		if(resolver==null)
			resolver = context.getContentResolver();
		resolver.update(scheduleUri, scheduleToValues(schedule),"_id = "+ scheduleId, null);
		deleteAlarmsByScheduleId(context, scheduleId);
		insertAlarms(context, scheduleId, schedule.getAlarmsList());
		deleteSharesByScheduleId(context, scheduleId);
		insertShares(context, scheduleId, schedule.getSharesList());
	}
	
	/**
	 * Returns the first matching schedule or null; through readSchedules it also comes back with
	 * its alarms and shares attached.
	 */
	public ProtoSchedule getScheduleByUuid(Context context, String uuid){
		if(resolver==null)
			resolver = context.getContentResolver();
		Cursor cursor = resolver.query(scheduleUri,null,"uuid = ?",new String[]{String.valueOf(uuid)},null);
		List<ProtoSchedule> list = readSchedules(cursor);
		return list.size()>0?list.get(0):null;
	}
	
	/**
	 * Maps each calendar row to a proto. Null string columns are skipped, leaving the builder
	 * default, while numeric columns are read directly. The cursor is closed here, and a null
	 * cursor gives an empty list.
	 */
	private List<ProtoCalendar> readCalendars(Cursor cursor){
		List<ProtoCalendar> list = new ArrayList<ProtoCalendar>();
		if(cursor!=null){
			int idIndex = cursor.getColumnIndex("_id");
			int titleIndex = cursor.getColumnIndex("title");
			int createdIndex = cursor.getColumnIndex("created");
			int modifiedIndex = cursor.getColumnIndex("modified");
			int ownerIdIndex = cursor.getColumnIndex("owner_id");
			int locationIndex = cursor.getColumnIndex("location");
			int descriptionIndex = cursor.getColumnIndex("description");
			int timezoneIndex = cursor.getColumnIndex("timezone");
			int isPrimaryIndex = cursor.getColumnIndex("is_primary");
			int isPublicIndex = cursor.getColumnIndex("is_public");
			int pubStatusOnlyIndex = cursor.getColumnIndex("pub_status_only");
			int searchableIndex = cursor.getColumnIndex("searchable");
			int dataDomainIndex = cursor.getColumnIndex("data_domain");
			int calendarTypeIndex = cursor.getColumnIndex("calendar_type");
			int syncStateIndex = cursor.getColumnIndex("sync_state");
			int accessTypeIndex = cursor.getColumnIndex("access_type");
			int uuidIndex = cursor.getColumnIndex("uuid");
			int colorIndex = cursor.getColumnIndex("color");
			// On an empty cursor moveToFirst leaves the position after the last row, so the loop
			// body never runs and an empty list is returned.
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				ProtoCalendar.ProtoCalendarBuilder builder = ProtoCalendar.newBuilder();
				builder.setId((long)cursor.getInt(idIndex));
				 
				builder.setAccessType(cursor.getInt(accessTypeIndex));
				builder.setCreated(cursor.getLong(createdIndex));
				if(cursor.getString(descriptionIndex)!=null)  //maybe null
					builder.setRemark(cursor.getString(descriptionIndex));
				if(cursor.getString(locationIndex)!=null)
					builder.setLocation(cursor.getString(locationIndex));
				builder.setUpdatedAt(cursor.getLong(modifiedIndex));
				builder.setOwnerId( (long)cursor.getInt(ownerIdIndex));
				if(cursor.getString(titleIndex)!=null)
					builder.setTitle(cursor.getString(titleIndex));
				if(cursor.getString(syncStateIndex)!=null)
					builder.setSyncState(cursor.getString(syncStateIndex));
				builder.setCalendarType(cursor.getInt(calendarTypeIndex));
				if(cursor.getString(timezoneIndex)!=null)
					builder.setTimezone(cursor.getString(timezoneIndex));
				builder.setIsPrimary(cursor.getInt(isPrimaryIndex));
				builder.setVisibility(cursor.getInt(isPublicIndex));
				builder.setPubStatusOnly(cursor.getInt(pubStatusOnlyIndex));
				builder.setSearchable(cursor.getInt(searchableIndex));
				if(cursor.getString(dataDomainIndex)!=null)
					builder.setDataDomain(cursor.getString(dataDomainIndex));
				if(cursor.getString(uuidIndex)!=null)
					builder.setUuid(cursor.getString(uuidIndex));
				if(cursor.getString(colorIndex)!=null)
					builder.setColor(cursor.getString(colorIndex));
				list.add(builder.buildPartial());
				cursor.moveToNext();
			}
			cursor.close();
		}
		return list;
	}

	/**
	 * Builds one schedule per row and, for each row, runs two more queries for its alarms and
	 * shares, so reading 10 schedules costs 20 extra provider queries.
	 */
	private List<ProtoSchedule> readSchedules(Cursor cursor){
		List<ProtoSchedule> list = new ArrayList<ProtoSchedule>();
		if(cursor!=null){
			int idIndex = cursor.getColumnIndex("_id");
			
			int accessTypeIndex = cursor.getColumnIndex("access_type");
			int allDayEventIndex = cursor.getColumnIndex("allday_event");
			int calendarIdIndex = cursor.getColumnIndex("calendar_id");
			int checkCompletedIndex = cursor.getColumnIndex("check_completed");
			int createdIndex = cursor.getColumnIndex("created");
			int descriptionIndex = cursor.getColumnIndex("description");
			int durationIndex = cursor.getColumnIndex("duration");
			int locationIndex = cursor.getColumnIndex("location");
			int modifiedIndex = cursor.getColumnIndex("modified");
			int ownerIndex = cursor.getColumnIndex("owner_id");
			int repeatCountIndex = cursor.getColumnIndex("repeat_count");
			int repeatDayIndex = cursor.getColumnIndex("repeat_day");
			int repeatFinishedIndex = cursor.getColumnIndex("repeat_finished");
			int repeatFrequencyIndex = cursor.getColumnIndex("repeat_frequency");
			int repeatMonthIndex = cursor.getColumnIndex("repeat_month");
			int repeatMonthdayIndex = cursor.getColumnIndex("repeat_monthday");
			int repeatStopTimeIndex = cursor.getColumnIndex("repeat_stop_time");
			int repeatTypeIndex = cursor.getColumnIndex("repeat_type");
			int repeatWeeknoIndex = cursor.getColumnIndex("repeat_weekno");
			int repeatYeardayIndex = cursor.getColumnIndex("repeat_yearday");
			int startTimeIndex = cursor.getColumnIndex("start_time");
			int statusBusyIndex = cursor.getColumnIndex("status_busy");
			int titleIndex = cursor.getColumnIndex("title");
			int urlIndex = cursor.getColumnIndex("url");
			int calendarTypeIndex = cursor.getColumnIndex("calendar_type");
			int syncStateIndex = cursor.getColumnIndex("sync_state");
			int uuidIndex = cursor.getColumnIndex("uuid");
			int timezoneIndex = cursor.getColumnIndex("timezone");
			int extensionIndex = cursor.getColumnIndex("extension");
			cursor.moveToFirst();

			String extension;
			while (!cursor.isAfterLast()) {
				ProtoSchedule.ProtoScheduleBuilder builder = ProtoSchedule.newBuilder();
				builder.setId((long)cursor.getInt(idIndex));
				 
				builder.setAccessType(cursor.getInt(accessTypeIndex));
				builder.setAllDayFlag(cursor.getInt(allDayEventIndex));
				builder.setCalendarId( (long)cursor.getInt(calendarIdIndex));
				builder.setCheckCompleted(cursor.getInt(checkCompletedIndex));
				builder.setCreatedAt(cursor.getLong(createdIndex));
				if(cursor.getString(descriptionIndex)!=null)  //maybe null
					builder.setNote(cursor.getString(descriptionIndex));
				builder.setDuration(cursor.getInt(durationIndex));
				if(cursor.getString(locationIndex)!=null)
					builder.setLocation(cursor.getString(locationIndex));
				builder.setUpdatedAt(cursor.getLong(modifiedIndex));
				builder.setOwnerId( (long)cursor.getInt(ownerIndex));
				builder.setRepeatCount(cursor.getInt(repeatCountIndex));
				if(cursor.getString(repeatDayIndex)!=null)
					builder.setRepeatDay(cursor.getString(repeatDayIndex));
				builder.setRepeatFinished(cursor.getInt(repeatFinishedIndex));
				builder.setRepeatInterval(cursor.getInt(repeatFrequencyIndex));
				if(cursor.getString(repeatMonthIndex)!=null)
					builder.setRepeatMonth(cursor.getString(repeatMonthIndex));
				if(cursor.getString(repeatMonthdayIndex)!=null)
					builder.setRepeatMonthday(cursor.getString(repeatMonthdayIndex));
				// The null test reads the column as a string but the value is taken with getLong,
				// so a null stop time leaves the field unset instead of storing 0.
				if(cursor.getString(repeatStopTimeIndex)!=null)
					builder.setRepeatStopTime(cursor.getLong(repeatStopTimeIndex));  //long format time
				builder.setRepeatType(cursor.getInt(repeatTypeIndex));
				if(cursor.getString(repeatWeeknoIndex)!=null)
					builder.setRepeatWeekno(cursor.getString(repeatWeeknoIndex));
				if(cursor.getString(repeatYeardayIndex)!=null)
					builder.setRepeatYearday(cursor.getString(repeatYeardayIndex));
				// Same pattern as the stop time: a null start_time leaves the field unset.
				if(cursor.getString(startTimeIndex)!=null)
					builder.setStartTime( cursor.getLong(startTimeIndex));
				builder.setStatus(cursor.getInt(statusBusyIndex));
				builder.setTitle(cursor.getString(titleIndex));
				if(cursor.getString(urlIndex)!=null)
					builder.setUrl(cursor.getString(urlIndex));
				// calendar_type is read as a string here, while readCalendars reads the same
				// column name with getInt.
				builder.setCalendarType(cursor.getString(calendarTypeIndex));
				if(cursor.getString(syncStateIndex)!=null)
					builder.setSyncState(cursor.getString(syncStateIndex));
				builder.setUuid(cursor.getString(uuidIndex));
				if(cursor.getString(timezoneIndex)!=null)
					builder.setTimezone(cursor.getString(timezoneIndex));
				// Uses builder.getId(), which is the _id just read, to link the children to this
				// row.
				List<ProtoScheduleAlarm> alarmsList = getAlarmsByScheduleId(null, builder.getId());
				for(ProtoScheduleAlarm alarm : alarmsList){
					builder.addAlarms(alarm);
				}
				
				List<ProtoScheduleShare> sharesList =getSharesByScheduleId(null,builder.getId());
				for(ProtoScheduleShare share : sharesList){
					builder.addShares(share);
				}
				// The extension text is attached as extra only when present; its JSON is not
				// parsed back into the suuid, scid or countdown fields.
				if(cursor.getString(extensionIndex)!=null){
					extension =  cursor.getString(extensionIndex);
					builder.setExtra(extension);
				}
				list.add(builder.buildPartial());
				cursor.moveToNext();
			}
			cursor.close();
		}
		return list;
	}

	/**
	 * Reads alarm rows, mapping _id to pid and next_alarm to trigger time; only sync_state is
	 * null-tested, and the cursor is closed before returning.
	 */
	private List<ProtoScheduleAlarm> readAlarms(Cursor cursor){
		List<ProtoScheduleAlarm> list = new ArrayList<ProtoScheduleAlarm>();
		if(cursor!=null){
			int idIndex = cursor.getColumnIndex("_id");
			int alarmIdIndex = cursor.getColumnIndex("alarm_id");
			int beforeIndex = cursor.getColumnIndex("before_minutes");
			int createdIndex = cursor.getColumnIndex("created");
			int nextAlarmIndex = cursor.getColumnIndex("next_alarm");
			int modifiedIndex = cursor.getColumnIndex("modified");
			int scheduleIdIndex = cursor.getColumnIndex("schedule_id");
			int syncStateIndex = cursor.getColumnIndex("sync_state");
			int userIdIndex = cursor.getColumnIndex("user_id");
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				ProtoScheduleAlarm.ProtoScheduleAlarmBuilder builder = ProtoScheduleAlarm.newBuilder();
				builder.setPid(cursor.getLong(idIndex));
				 
				builder.setAlarmId(cursor.getLong(alarmIdIndex));
				builder.setBeforeMinutes(cursor.getInt(beforeIndex));
				builder.setCreatedAt(cursor.getLong(createdIndex));
				
				builder.setTriggerTime(cursor.getLong(nextAlarmIndex));
				builder.setUpdatedAt(cursor.getLong(modifiedIndex));
				builder.setScheduleId(cursor.getLong(scheduleIdIndex));
				if(cursor.getString(syncStateIndex)!=null)
					builder.setSyncState(cursor.getString(syncStateIndex));
				builder.setUserId(cursor.getLong(userIdIndex));
				list.add(builder.buildPartial());
				cursor.moveToNext();
			}
			cursor.close();
		}
		return list;
	}
	
	/**
	 * Reads share rows the same way, mapping fullname to receiver name; only the four string
	 * columns are null-tested.
	 */
	private List<ProtoScheduleShare> readShares(Cursor cursor){
		List<ProtoScheduleShare> list = new ArrayList<ProtoScheduleShare>();
		if(cursor!=null){

			int idIndex = cursor.getColumnIndex("_id");
			int contactIdIndex = cursor.getColumnIndex("contact_id");
			int createdIndex = cursor.getColumnIndex("created");
			int fullnameIndex = cursor.getColumnIndex("fullname");
			int mobileIndex = cursor.getColumnIndex("mobile");
			int modifiedIndex = cursor.getColumnIndex("modified");
			int scheduleIdIndex = cursor.getColumnIndex("schedule_id");
			int sendStateIndex = cursor.getColumnIndex("send_state");
			int syncStateIndex = cursor.getColumnIndex("sync_state");
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				ProtoScheduleShare.ProtoScheduleShareBuilder builder = ProtoScheduleShare.newBuilder();
				builder.setPid(cursor.getLong(idIndex));
				 
				builder.setContactId(cursor.getLong(contactIdIndex));
				builder.setCreatedAt(cursor.getLong(createdIndex));
				
				if(cursor.getString(fullnameIndex)!=null)
					builder.setReceiverName(cursor.getString(fullnameIndex));
				if(cursor.getString(mobileIndex)!=null)
					builder.setMobile(cursor.getString(mobileIndex));
				builder.setUpdatedAt(cursor.getLong(modifiedIndex));
				builder.setScheduleId(cursor.getLong(scheduleIdIndex));
				if(cursor.getString(sendStateIndex)!=null)
					builder.setSendState( cursor.getString(sendStateIndex));
				if(cursor.getString(syncStateIndex)!=null)
					builder.setSyncState( cursor.getString(syncStateIndex));
				list.add(builder.buildPartial());
				cursor.moveToNext();
			}
			cursor.close();
		}
		return list;
	}
	
	public void release(){
		// Nothing to release: all access goes through the content resolver.
	}
	
 // ------------- note ------------------
	
	public List<ProtoNote> getNotes(Context context){
		if(resolver==null)
			resolver = context.getContentResolver();
		// Returns only notes whose sync_state is not null.
		Cursor cursor = resolver.query(noteUri, null, "sync_state IS NOT NULL", null, null);
		List<ProtoNote> noteList = readNotes(cursor);
		return noteList;
	}
	
	/**
	 * Applies the same Uri-to-number parse as insertSchedule; note rows have no child rows to
	 * insert.
	 */
	public long insertNote(Context context, ProtoNote note){
		if(resolver==null)
			resolver = context.getContentResolver();
		ContentValues values = noteToValues(note);
		long newId = Long.parseLong(resolver.insert(noteUri, values).toString());
		return newId;
	}
	
	public void deleteNote(Context context, long id){
		if(resolver==null)
			resolver = context.getContentResolver();
		resolver.delete(noteUri, "_id = " + id, null);
	}
	
	
	/**
	 * Overwrites every column produced by noteToValues, sync_state and uuid included, on the row
	 * with this _id.
	 */
	public void updateNote(Context context, ProtoNote note, long id){
		if(resolver==null)
			resolver = context.getContentResolver();
		ContentValues values = noteToValues(note);
		resolver.update(noteUri, values, "_id = "+ id, null);
	}
	
	/**
	 * Returns the first note matching the uuid, bound as a ? argument, or null when none match.
	 */
	public ProtoNote getNoteByUuid(Context context, String uuid){
		if(resolver==null)
			resolver = context.getContentResolver();
		Cursor cursor = resolver.query(noteUri,null,"uuid = ?",new String[]{uuid},null);
		List<ProtoNote> noteList = readNotes(cursor);
		return noteList.size()>0?noteList.get(0):null;
	}
	
	/**
	 * Matches notes on sync_state alone, bound as a ? argument, with no calendar filter in the
	 * query.
	 */
	public List<ProtoNote> getNotesBySyncState(Context context, String syncState, long calendarId){
		if(resolver==null)
			resolver = context.getContentResolver();
		Cursor cursor = resolver.query(noteUri, null, "sync_state = ?", new String[]{String.valueOf(syncState)}, null);
		List<ProtoNote> noteList = readNotes(cursor);
		return noteList;
	}	
	
	
	/**
	 * Maps note rows with the same null-skip rule for string columns, but finishes each row with
	 * build() where the other readers use buildPartial().
	 */
	private List<ProtoNote> readNotes(Cursor cursor){
		List<ProtoNote> list = new ArrayList<ProtoNote>();
		if(cursor!=null){
			
			int _idIndex = cursor.getColumnIndex("_id");
			int createdIndex = cursor.getColumnIndex("created");
			int modifiedIndex = cursor.getColumnIndex("modified");
			int syncStateIndex = cursor.getColumnIndex("sync_state");
			int titleIndex = cursor.getColumnIndex("title");
			int ownerIdIndex = cursor.getColumnIndex("owner_id");
			int stateIndex = cursor.getColumnIndex("state");
			int priorityIndex = cursor.getColumnIndex("priority");
			int finishTimeIndex = cursor.getColumnIndex("finish_time");
			int deadlineIndex = cursor.getColumnIndex("deadline");
			int tagsIndex = cursor.getColumnIndex("tags");
			int seqIndex = cursor.getColumnIndex("seq");
			int uuidIndex = cursor.getColumnIndex("uuid"); 
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				ProtoNote.Builder builder = ProtoNote.newBuilder();
				builder.setPid(cursor.getLong(_idIndex));
				
				builder.setCreated(cursor.getLong(createdIndex));
				builder.setModified(cursor.getLong(modifiedIndex));
				if(cursor.getString(syncStateIndex)!=null)
					builder.setSyncState( cursor.getString(syncStateIndex));
				if(cursor.getString(titleIndex)!=null)
					builder.setTitle(cursor.getString(titleIndex));
				builder.setOwnerId(cursor.getLong(ownerIdIndex));
				builder.setState(cursor.getInt(stateIndex));
				builder.setPriority(cursor.getInt(priorityIndex));
				builder.setFinishTime(cursor.getLong(finishTimeIndex));
				builder.setDeadline(cursor.getLong(deadlineIndex));
				if(cursor.getString(tagsIndex)!=null)
					builder.setTags(cursor.getString(tagsIndex));
				builder.setSeq(cursor.getInt(seqIndex));
				if(cursor.getString(uuidIndex)!=null)
					builder.setUuid(cursor.getString(uuidIndex));
				list.add(builder.build());
				cursor.moveToNext();
			}
			cursor.close();
		}
		return list;
	}
	
	/**
	 * Writes every note field, sync_state taken as the proto holds it, unlike scheduleToValues,
	 * which always writes ""; no _id is put.
	 */
	private ContentValues noteToValues(ProtoNote note){
		ContentValues values = new ContentValues();
		
		values.put("created", note.getCreated());
		values.put("modified", note.getModified());
		values.put("sync_state", note.getSyncState());
		values.put("title",  note.getTitle());
		values.put("owner_id", note.getOwnerId());
		values.put("state", note.getState());
		values.put("priority", note.getPriority());
		values.put("finish_time", note.getFinishTime());
		values.put("deadline", note.getDeadline());
		values.put("tags", note.getTags());
		values.put("seq", note.getSeq());
		values.put("uuid", note.getUuid());
		return values;
	}
}
