/*
 * Creates and upgrades the local SQLite store of birthdays and their reminders, and turns reminder
 * rows into system alarms. openDatabase opens one shared database handle; opening it runs onCreate
 * on a fresh install or onUpgrade from version 1. The upgrade backfills the new date columns and
 * then recalculates every reminder. Each reminder's time goes through computeNextAlarm, which
 * writes the result back to birthday_alarm. Only the earliest reminders are handed to
 * startNextAlarms, which schedules AlarmReceiver broadcasts through AlarmManager.
 */
package com.sollerix.birthday.dao;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import app.event.model.EventRecord;
import app.event.model.EventReminder;
import birthday.alarm.NextBirthdayCalculator;
import com.sollerix.birthday.receiver.AlarmReceiver;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BirthdayDatabaseHelper extends SQLiteOpenHelper {
	private Context context;
	/**
	 * Formats times for log lines only; the characters around the pattern are not pattern letters,
	 * so they are printed as they are.
	 */
	private SimpleDateFormat sdf=new SimpleDateFormat(">>>yyyy-MM-dd/HH:mm<<<");
	private BirthdayDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.context=context;
	}

	/**
	 * One static handle shared by every caller of openDatabase; it is created once and never
	 * closed here.
	 */
	private static SQLiteDatabase database;

	public void onCreate(SQLiteDatabase db) {
		// Both tables are created in one transaction, so a failure part way leaves neither of
		// them.
		db.beginTransaction();
		db.execSQL("CREATE TABLE IF NOT EXISTS birthday " +
				"(_id INTEGER PRIMARY KEY," +
				"uuid VARCHAR(60)," +
				"name VARCHAR(60)," +
				"birthdaytime INTEGER," +
				"islunar VARCHAR(5)," +
				"note VARCHAR(200)," +
				"syncstate VARCHAR(5)," +
				"created INTEGER," +
				"modified INTEGER," +
				"isignoreyear INTEGER," +
				"ownerid INTEGER," +
				"mobile VARCHAR(20)," +				//电话号码字段
				"sex INTEGER," +					//性别
				"year INTEGER," +					//生日的年
				"month INTEGER," +					//生日的月
				"day INTEGER" +						//生日的日
				")");
		db.execSQL("CREATE TABLE IF NOT EXISTS birthday_alarm " +
				"(_id INTEGER PRIMARY KEY,"+
				"birthday_id INTEGER,"+
				"alarm_id INTEGER,"+
				"before_minutes INTEGER,"+
				"next_alarm INTEGER)");
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only an upgrade from version 1 has work to do; any other old version falls through with
		// no change.
		switch (oldVersion) {
			case 1:
				db.execSQL("ALTER TABLE birthday ADD sex INTEGER '';");
				db.execSQL("ALTER TABLE birthday ADD year INTEGER '';");
				db.execSQL("ALTER TABLE birthday ADD month INTEGER '';");
				db.execSQL("ALTER TABLE birthday ADD day INTEGER '';");
				rescheduleAllAlarms(db);
		}
	}

	/**
	 * Runs in two passes over the same db. First it fills sex, year, month and day from each
	 * stored birthdaytime and builds an in-memory EventRecord per birthday. Then it computes each
	 * reminder's next alarm and collects the earliest ones. The record carries the year in
	 * alertMinutes, the zero-based month in attendance and the day in flags, with priority 1 when
	 * the year is ignored.
	 */
	private void rescheduleAllAlarms(SQLiteDatabase db) {
		Map<Long, EventRecord> birthdays = new HashMap<>();
		Cursor cursor = db.query("birthday", new String[] {"_id", "birthdaytime", "islunar", "isignoreyear"}, null, null, null, null, null);
		if (cursor != null) {
			int indexId = cursor.getColumnIndex("_id");
			int indexBirthdaytime = cursor.getColumnIndex("birthdaytime");
			int indexIsLunar = cursor.getColumnIndex("islunar");
			int indexIsNotYear = cursor.getColumnIndex("isignoreyear");
			// On an empty cursor moveToFirst leaves it after the last row, so the loop body never
			// runs.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				long id = cursor.getLong(indexId);
				long birthdaytime = cursor.getLong(indexBirthdaytime);
				Calendar solar = Calendar.getInstance();
				solar.setTimeInMillis(birthdaytime);
				String islunar = cursor.getString(indexIsLunar);
				// Only "L", in any case, marks a lunar date; every other value is read as solar.
				boolean isLunar = islunar.equalsIgnoreCase("L");
				int isignoreyear = cursor.getInt(indexIsNotYear);
				boolean isNotYear = isignoreyear == 1;
				int year;
				int month;
				int day;
				if (isLunar) {
					// Lunar birthdays keep the lunar year, month and day, converted from the
					// stored solar instant. The converted month is shifted up by one, matching the
					// one-based month stored for solar dates.
					LunarDate lunar = new LunarDate(solar);
					year = lunar.getYear();
					month = lunar.getMonth() + 1;
					day = lunar.getDay();
				} else {
					year = solar.get(Calendar.YEAR);
					// Calendar.MONTH is zero-based, so a March 5 birthday stores month 3 and puts
					// 2 into attendance.
					month = solar.get(Calendar.MONTH) + 1;
					day = solar.get(Calendar.DAY_OF_MONTH);
				}
				if (isNotYear) {
					// Year 0 in the row stands for a birthday whose year is ignored.
					year = 0;
				}
				ContentValues contentValues = new ContentValues();
				contentValues.put("sex", 2);
				contentValues.put("year", year);
				contentValues.put("month", month);
				contentValues.put("day", day);
				db.update("birthday", contentValues, "_id = " + id, null);

				EventRecord eventRecord = new EventRecord();
				eventRecord.setId(id);
				eventRecord.setPriority(isNotYear ? 1 : 0);
				eventRecord.setStatus(isLunar ? "L" : "S");
				eventRecord.setAlertMinutes(year);
				eventRecord.setAttendance(month - 1);
				eventRecord.setFlags(day);
				birthdays.put(id, eventRecord);

				cursor.moveToNext();
			}
			cursor.close();
		}
		List<EventReminder> earlyNextAlarms = new ArrayList<>();
		long earlyNextAlarm = Long.MIN_VALUE;
		// Reminders whose birthday_id matches no birthday row are skipped, so they get no new
		// next_alarm.
		cursor = db.query("birthday_alarm", new String[] {"_id", "birthday_id", "alarm_id", "before_minutes", "next_alarm"}, null, null, null, null, null);
		if (cursor != null) {
			int indexId = cursor.getColumnIndex("_id");
			int indexBirthdayId = cursor.getColumnIndex("birthday_id");
			int indexAlarmId = cursor.getColumnIndex("alarm_id");
			int indexBeforeMinutes = cursor.getColumnIndex("before_minutes");
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				EventReminder eventReminder = new EventReminder();
				eventReminder.setId(cursor.getLong(indexId));
				eventReminder.setEventId(cursor.getLong(indexBirthdayId));
				eventReminder.setStartTime(cursor.getLong(indexAlarmId));
				eventReminder.setMinutesBefore(cursor.getLong(indexBeforeMinutes));
				EventRecord eventRecord = birthdays.get(eventReminder.getEventId());
				if (eventRecord != null) {
					long nextAlarm = computeNextAlarm(db, eventRecord, eventReminder);
					eventReminder.setCreatedAt(new Date(nextAlarm));
					// Keeps in the list the reminders that share the smallest time seen so far; a
					// strictly earlier time clears the list and starts it again. With no matching
					// reminders the list stays empty and nothing is scheduled.
					if (earlyNextAlarm == Long.MIN_VALUE) {
						earlyNextAlarms.add(eventReminder);
						earlyNextAlarm = nextAlarm;
					} else if (earlyNextAlarm > nextAlarm) {
						earlyNextAlarms.clear();
						earlyNextAlarms.add(eventReminder);
						earlyNextAlarm = nextAlarm;
					} else if (earlyNextAlarm == nextAlarm) {
						earlyNextAlarms.add(eventReminder);
					}
				}
				cursor.moveToNext();
			}
			cursor.close();
		}
		LogUtils.print(">>>earlyNextAlarm = " + sdf.format(new Date(earlyNextAlarm)));
		startNextAlarms(earlyNextAlarms);
	}

	/**
	 * Aims for 09:00 on the next birthday, minus the reminder's lead time. Example: the birthday
	 * is in 3 days and minutesBefore is 1440, so the alarm is 09:00 in 2 days. The result is
	 * written to the reminder's next_alarm row and also returned.
	 */
	public long computeNextAlarm(SQLiteDatabase db, EventRecord eventRecord, EventReminder eventReminder) {
		Calendar pref = Calendar.getInstance();
		// The calculator is given today at 08:59. The seconds are not cleared, so that time is
		// never later than the 09:00 target built below.
		pref.set(Calendar.HOUR_OF_DAY, 8);
		pref.set(Calendar.MINUTE, 59);
		NextBirthdayCalculator nextBirthdayCalculator = new NextBirthdayCalculator(pref, eventRecord);
		int daysUntilNextBirthday = nextBirthdayCalculator.daysUntilBirthday();
		Calendar nextAlarm = Calendar.getInstance();
		nextAlarm.set(Calendar.HOUR_OF_DAY, 9);
		nextAlarm.set(Calendar.MINUTE, 0);
		nextAlarm.set(Calendar.SECOND, 0);
		nextAlarm.set(Calendar.MILLISECOND, 0);
		//计算下次生日当天9点的时间
		nextAlarm.set(Calendar.DAY_OF_MONTH, nextAlarm.get(Calendar.DAY_OF_MONTH) + daysUntilNextBirthday);
		Calendar nextAlarmMinus = (Calendar) nextAlarm.clone();
		if (eventReminder.getMinutesBefore() > 0) {
			// Subtracting more minutes than the field holds moves back through hours and days,
			// because the calendar normalises the value.
			nextAlarmMinus.set(Calendar.MINUTE, nextAlarmMinus.get(Calendar.MINUTE) - (int) eventReminder.getMinutesBefore());
		}
		Calendar now = Calendar.getInstance();
		// Once this year's alarm time has passed, for example a birthday today at 10:00, the alarm
		// moves on to the following birthday.
		if (nextAlarmMinus.before(now)) {
			int daysToNextBirthday = getDaysToNextBirthday(eventRecord);
			nextAlarmMinus.set(Calendar.DAY_OF_MONTH, nextAlarmMinus.get(Calendar.DAY_OF_MONTH) + daysToNextBirthday);
		}
		ContentValues values = new ContentValues();
		values.put("next_alarm", nextAlarmMinus.getTimeInMillis());
		db.update("birthday_alarm", values, "_id = " + eventReminder.getId(), null);
		LogUtils.print(">>>create a new alarm = " + sdf.format(nextAlarmMinus.getTime()));
		return nextAlarmMinus.getTimeInMillis();
	}

	/**
	 * Returns how many days to add to a date on the coming birthday to reach the one after it. It
	 * first gets N days to the coming birthday, then asks again from the day after it and adds
	 * that day back. Example: N is 0 and the second call gives 364, so 365 is returned.
	 */
	private int getDaysToNextBirthday(EventRecord eventRecord) {
		Calendar calendar = Calendar.getInstance();
		NextBirthdayCalculator nextBirthdayCalculator = new NextBirthdayCalculator(calendar, eventRecord);
		int daysToNextBirthday = nextBirthdayCalculator.daysUntilBirthday();
		Calendar calendar1 = Calendar.getInstance();
		calendar1.set(Calendar.DAY_OF_MONTH, calendar1.get(Calendar.DAY_OF_MONTH) + daysToNextBirthday + 1);
		nextBirthdayCalculator = new NextBirthdayCalculator(calendar1, eventRecord);
		return nextBirthdayCalculator.daysUntilBirthday() + 1;
	}

	public void startNextAlarms(List<EventReminder> earlyNextAlarms) {
		LogUtils.print(">>>MyHelper.startNextAlarm");
		for(EventReminder eventReminder : earlyNextAlarms){
			if(eventReminder!=null){
				LogUtils.print(">>>MyHelper.startNextAlarm - alarm!=null,alarmId="+eventReminder.getId()+",birthdayId="+eventReminder.getEventId());
				Intent intent = new Intent(context,AlarmReceiver.class);
				intent.setAction("nextalarm");
				// Intents that differ only in extras match for PendingIntent. The birthday id as
				// category keeps each birthday's pending alarm separate, so request code 0 can be
				// shared. Two reminders for the same birthday replace each other because of
				// FLAG_UPDATE_CURRENT.
				intent.addCategory(String.valueOf(eventReminder.getEventId()));
				Bundle bundle = new Bundle();
				bundle.putLong("alarmId", eventReminder.getId());
				bundle.putLong("birthdayId", eventReminder.getEventId());
				// createdAt holds the alarm time computed in rescheduleAllAlarms; AlarmReceiver
				// reads it back as alarmTime.
				bundle.putLong("alarmTime", eventReminder.getCreatedAt().getTime());
				intent.putExtras(bundle);
				PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
				// RTC_WAKEUP uses wall-clock time and wakes the device when the alarm goes off.
				alarmManager.set(AlarmManager.RTC_WAKEUP, eventReminder.getCreatedAt().getTime(), pi);
				LogUtils.print(">>>next alarm = " + sdf.format(eventReminder.getCreatedAt()));
			}
		}
	}

	/**
	 * Only the first call builds the helper, at schema version 2. Later calls return the cached
	 * handle whatever context they pass.
	 */
	public static SQLiteDatabase openDatabase(Context context) {
		if(database==null){
			BirthdayDatabaseHelper helper = new BirthdayDatabaseHelper(context,"birthdaydb",null,2);
			database= helper.getWritableDatabase();
		}
		return database;
	}
}
