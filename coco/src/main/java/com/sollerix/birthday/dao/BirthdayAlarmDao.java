/*
 * Reads and writes reminder rows of the birthday_alarm table through a content provider URI,
 * turning each row into an EventReminder and back. Every method resolves the same URI with the
 * context held by one shared instance, and builds its selection by joining a column name with a
 * number. Readers copy rows out and then close any cursor they opened. The next_alarm column
 * splits reminders in time: getAlarmsBefore returns rows strictly earlier than a moment, and
 * getNextAlarms returns the earliest group at or after it.
 */
package com.sollerix.birthday.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.event.model.EventReminder;
import com.sollerix.coco.utils.LogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BirthdayAlarmDao {
	
	private Context context;
	/**
	 * Shared instance created on the first getInstance call; it keeps that first caller's context
	 * for all later calls.
	 */
	private static BirthdayAlarmDao instance;
	
	private BirthdayAlarmDao(Context context){
		this.context = context;
	}
	
	public static BirthdayAlarmDao getInstance(Context context){
		if(instance == null){
			instance = new BirthdayAlarmDao(context);
		}
		return instance;
	}
	
	/**
	 * 用提醒记录的id查询提醒
	 */
	public EventReminder getAlarmById(long id) {
		// Stays null when the cursor is null or no row has this id, so callers must check for
		// null.
		EventReminder reminder = null;
		ContentResolver contentResolver = context.getContentResolver();
		String uri = "content://com.sollerix.coco.birthday.provider.database/name/birthday_alarm";
		Uri contentUri = Uri.parse(uri);
		Cursor cursor = contentResolver.query(contentUri, null, "_id = " + id,
				null, null);
		if(cursor != null){
			if(cursor.getCount() != 0){
				// Only the first matching row is read.
				cursor.moveToFirst();
				int _id_index = cursor.getColumnIndexOrThrow("_id");
				int birthday_id_index = cursor.getColumnIndexOrThrow("birthday_id");
				int alarm_id_index = cursor.getColumnIndexOrThrow("alarm_id");
				int before_minutes_index = cursor.getColumnIndexOrThrow("before_minutes");
				int next_alarm_index = cursor.getColumnIndexOrThrow("next_alarm");
				reminder = new EventReminder();
				// Columns map to fields as alarm_id to startTime and next_alarm to createdAt, a
				// Date built from the stored milliseconds; insertAlarm writes the same mapping
				// back, so a row read here and inserted again keeps its values.
				reminder.setId(cursor.getLong(_id_index));
				reminder.setEventId(cursor.getLong(birthday_id_index));
				reminder.setStartTime(cursor.getLong(alarm_id_index));
				reminder.setMinutesBefore(cursor.getLong(before_minutes_index));
				reminder.setCreatedAt(new Date(cursor.getLong(next_alarm_index)));
			}
			cursor.close();
		}
		return reminder;
	}
	
	/**
	 * 获得不早于now的最早下次提醒时间上的所有提醒
	 */
	public List<EventReminder> getNextAlarms(long now) {
		List<EventReminder> reminders = new ArrayList<EventReminder>();
		EventReminder reminder = null;
		ContentResolver contentResolver = context.getContentResolver();
		String uri = "content://com.sollerix.coco.birthday.provider.database/name/birthday_alarm";
		Uri contentUri = Uri.parse(uri);
		// The sort order carries LIMIT 1, so this cursor holds only the row with the smallest
		// next_alarm not before now; e.g. with stored values 100, 200, 200, 300 and now 150 it
		// yields 200.
		Cursor cursor = contentResolver.query(contentUri, null,
				"next_alarm >= " + now, null,
				"next_alarm ASC LIMIT 1");
		if (cursor != null) {
			if (cursor.getCount() != 0) {
				cursor.moveToFirst();
				// The second query takes every row sharing that exact time, so in the example both
				// rows at 200 come back, while 300 waits for a later call.
				Cursor nextAlarmsCursor = contentResolver.query(contentUri, null,
						"next_alarm"
								+ " = "
								+ cursor.getLong(cursor
										.getColumnIndexOrThrow("next_alarm")), null, null);
				int _id_index = nextAlarmsCursor.getColumnIndexOrThrow("_id");
				int birthday_id_index = nextAlarmsCursor.getColumnIndexOrThrow("birthday_id");
				int alarm_id_index = nextAlarmsCursor.getColumnIndexOrThrow("alarm_id");
				int before_minutes_index = nextAlarmsCursor.getColumnIndexOrThrow("before_minutes");
				int next_alarm_index = nextAlarmsCursor.getColumnIndexOrThrow("next_alarm");
				nextAlarmsCursor.moveToFirst();
				while(!nextAlarmsCursor.isAfterLast()){
					reminder = new EventReminder();
					reminder.setId(nextAlarmsCursor.getLong(_id_index));
					reminder.setEventId(nextAlarmsCursor.getLong(birthday_id_index));
					reminder.setStartTime(nextAlarmsCursor.getLong(alarm_id_index));
					reminder.setMinutesBefore(nextAlarmsCursor.getLong(before_minutes_index));
					reminder.setCreatedAt(new Date(nextAlarmsCursor.getLong(next_alarm_index)));
					reminders.add(reminder);
					LogUtils.log(">>>getEarlyBirthayAlarmsByNextAlarmAfterToday---add<<<");
					nextAlarmsCursor.moveToNext();
				}
				nextAlarmsCursor.close();
			}
			cursor.close();
		}
		// Empty when no next_alarm is at or after now.
		return reminders;
	}
	
	public List<EventReminder> getAlarmsBefore(long now) {
		List<EventReminder> reminders = new ArrayList<EventReminder>();
		EventReminder reminder = null;
		ContentResolver contentResolver = context.getContentResolver();
		String uri = "content://com.sollerix.coco.birthday.provider.database/name/birthday_alarm";
		Uri contentUri = Uri.parse(uri);
		// Strictly less than now, so a row whose next_alarm equals now is left to getNextAlarms,
		// which uses >=; for the same now the two calls never return the same row.
		Cursor cursor = contentResolver.query(contentUri, null, "next_alarm < "
				+ now, null, null);
		if(cursor != null){
			if(cursor.getCount() != 0){
				int _id_index = cursor.getColumnIndexOrThrow("_id");
				int birthday_id_index = cursor.getColumnIndexOrThrow("birthday_id");
				int alarm_id_index = cursor.getColumnIndexOrThrow("alarm_id");
				int before_minutes_index = cursor.getColumnIndexOrThrow("before_minutes");
				int next_alarm_index = cursor.getColumnIndexOrThrow("next_alarm");
				cursor.moveToFirst();
				while(!cursor.isAfterLast()){
					reminder = new EventReminder();
					reminder.setId(cursor.getLong(_id_index));
					reminder.setEventId(cursor.getLong(birthday_id_index));
					reminder.setStartTime(cursor.getLong(alarm_id_index));
					reminder.setMinutesBefore(cursor.getLong(before_minutes_index));
					reminder.setCreatedAt(new Date(cursor.getLong(next_alarm_index)));
					reminders.add(reminder);
					cursor.moveToNext();
				}
			}
			cursor.close();
		}
		return reminders;
	}

	public List<EventReminder> getAlarmsByBirthdayId(long birthdayId) {
		List<EventReminder> reminders = new ArrayList<EventReminder>();
		EventReminder reminder = null;
		ContentResolver contentResolver = context.getContentResolver();
		String uri = "content://com.sollerix.coco.birthday.provider.database/name/birthday_alarm";
		Uri contentUri = Uri.parse(uri);
		Cursor cursor = contentResolver.query(contentUri, null, "birthday_id = " + birthdayId,
				null, null);
		// Unlike the other readers, this one skips the count check; on an empty cursor moveToFirst
		// fails and isAfterLast is already true, so the loop does not run.
		if(cursor == null){
			return reminders;
		}
		int _id_index = cursor.getColumnIndexOrThrow("_id");
		int birthday_id_index = cursor.getColumnIndexOrThrow("birthday_id");
		int alarm_id_index = cursor.getColumnIndexOrThrow("alarm_id");
		int before_minutes_index = cursor.getColumnIndexOrThrow("before_minutes");
		int next_alarm_index = cursor.getColumnIndexOrThrow("next_alarm");
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			reminder = new EventReminder();
			reminder.setId(cursor.getLong(_id_index));
			reminder.setEventId(cursor.getLong(birthday_id_index));
			reminder.setStartTime(cursor.getLong(alarm_id_index));
			reminder.setMinutesBefore(cursor.getLong(before_minutes_index));
			reminder.setCreatedAt(new Date(cursor.getLong(next_alarm_index)));
			reminders.add(reminder);
			cursor.moveToNext();
		}
		cursor.close();
		return reminders;
	}
	
	/**
	 * createdAt must be set, since its getTime() value is stored as next_alarm; _id is not put
	 * into the values.
	 */
	public void insertAlarm(EventReminder reminder){
		ContentValues values = new ContentValues();
		values.put("birthday_id", reminder.getEventId());
		values.put("alarm_id", reminder.getStartTime());
		values.put("before_minutes", reminder.getMinutesBefore());
		values.put("next_alarm", reminder.getCreatedAt().getTime());
		ContentResolver contentResolver = context.getContentResolver();
		String uri = "content://com.sollerix.coco.birthday.provider.database/name/birthday_alarm";
		Uri contentUri = Uri.parse(uri);
		// The returned Uri, which holds the new row id as text, is discarded.
		contentResolver.insert(contentUri, values);
	}
	
	public void deleteAlarmsByBirthdayId(long birthdayId){
		ContentResolver contentResolver = context.getContentResolver();
		String uri = "content://com.sollerix.coco.birthday.provider.database/name/birthday_alarm";
		Uri contentUri = Uri.parse(uri);
		// Removes every reminder of one birthday; getAlarmsByBirthdayId then returns an empty list
		// for that id.
		contentResolver.delete(contentUri, "birthday_id = " + birthdayId, null);
	}

	public void deleteAllAlarms() {
		ContentResolver contentResolver = context.getContentResolver();
		String uri = "content://com.sollerix.coco.birthday.provider.database/name/birthday_alarm";
		Uri contentUri = Uri.parse(uri);
		// A null selection deletes all rows of the table.
		contentResolver.delete(contentUri, null, null);
	}

	public void updateAlarm(long id, ContentValues contentValues) {
		// A null set of values is ignored, and nothing is updated or logged.
		if(contentValues == null){
			return;
		}
		// result is the number of rows changed, 0 when no row has this id; it is only logged, not
		// returned.
		int result = context.getContentResolver().update(Uri.parse("content://com.sollerix.coco.birthday.provider.database/name/birthday_alarm"), 
				contentValues, "_id = " + id, null);
		LogUtils.log("The before time update result: " + result
				+ " " + id);
	}

}
