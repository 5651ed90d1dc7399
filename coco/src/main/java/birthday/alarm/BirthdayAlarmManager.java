/*
 * Manages birthday and anniversary records and their reminder alarms on top of BirthdayDao and
 * BirthdayAlarmDao. A record whose notes equal "[纪念日]" is an anniversary and every other record is
 * a birthday, so queries filter on that marker. Each reminder is stored as an alarm row. Its time
 * is 9:00 on the day NextBirthdayCalculator finds, minus the reminder's minutes. scheduleAlarms
 * inserts rows, while scheduleBeforeAlarms and updateAlarmWhenCome rewrite their next_alarm
 * column. Every change that adds or removes rows ends with startNextAlarm, which hands the stored
 * times to AlarmManager with AlarmReceiver as the target.
 */
package birthday.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.event.model.EventRecord;
import app.event.model.EventReminder;

import com.sollerix.birthday.dao.BirthdayAlarmDao;
import com.sollerix.birthday.dao.BirthdayDao;
import com.sollerix.birthday.receiver.AlarmReceiver;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class BirthdayAlarmManager {
	
	private BirthdayDao birthdayDao;
	private BirthdayAlarmDao alarmDao;
	/**
	 * Used only to format times for log output.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			">>>yyyy-MM-dd/HH:mm<<<");
	private Context context;
	
	private BirthdayAlarmManager(Context context){
		this.context=context;
		birthdayDao = new BirthdayDao(context);
		alarmDao=BirthdayAlarmDao.getInstance(context);
	}
	
	/**
	 * One shared instance; the context from the first getInstance call is kept, and contexts
	 * passed later are ignored.
	 */
	private static BirthdayAlarmManager instance=null;
	
	public static BirthdayAlarmManager getInstance(Context context){
		if(instance==null)
			instance = new BirthdayAlarmManager(context);
		return instance;
	}
	
	
	public boolean addBirthday(EventRecord birthday) {		
		// The id is set on the record even when it signals failure. scheduleAlarms reads it to
		// stamp each reminder with its event id.
		long birthdayId=birthdayDao.insert(birthday);
		birthday.setId(birthdayId);
		// A non-positive id means the insert failed, and then no alarm rows are written.
		if(birthdayId<=0){
			return false;
		}
			
		scheduleAlarms(birthday);
		
		startNextAlarm();
		return true;
	}
	
	public EventRecord getBirthday(long birthdayId){
		EventRecord birthday = birthdayDao.findById(birthdayId);
		
		if(birthday!=null)
			birthday.setReminders(alarmDao.getAlarmsByBirthdayId(birthday.getId()));
		return birthday;
	}
	public List<EventRecord> getBirthdays(){
		List<EventRecord> list = birthdayDao.findAll();
		Iterator<EventRecord> iter = list.iterator();
		while(iter.hasNext()){
			EventRecord obj = iter.next();
			if("[纪念日]".equals(obj.getNotes())) {
				iter.remove();
			}
		}
		
		// Reminders are attached only after filtering, so anniversaries cost no alarm lookups.
		Iterator<EventRecord> iter1 = list.iterator();
		while(iter1.hasNext()){
			EventRecord obj = iter1.next();
			obj.setReminders(alarmDao.getAlarmsByBirthdayId(obj.getId()));
		}
		return list;
	}
	
	public List<EventRecord> getAnniversaries(){
		List<EventRecord> list = birthdayDao.findAll();
		Iterator<EventRecord> iter = list.iterator();
		while(iter.hasNext()){
			EventRecord obj = iter.next();
			if(!"[纪念日]".equals(obj.getNotes())) {
				iter.remove();
			}
		}
		
		Iterator<EventRecord> iter1 = list.iterator();
		while(iter1.hasNext()){
			EventRecord obj = iter1.next();
			obj.setReminders(alarmDao.getAlarmsByBirthdayId(obj.getId()));
		}
		return list;
	}
	
	/**
	 * Recomputes next_alarm for existing rows in place, unlike scheduleAlarms, which inserts new
	 * rows. Reminders with zero or negative minutesBefore keep their stored time.
	 */
	public void scheduleBeforeAlarms(EventRecord birthday) {
		// The reference time is 8:59 today. The calculator compares against 23:59:59 on the
		// birthday, so a birthday today gives 0 days.
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 8);
		today.set(Calendar.MINUTE, 59);
		
		NextBirthdayCalculator nbc = new NextBirthdayCalculator(today, birthday);

		int daysFromNow = nbc.daysUntilBirthday();
		
		Calendar date = Calendar.getInstance();
		date.set(Calendar.HOUR_OF_DAY, 9);
		date.set(Calendar.MINUTE, 0);
		date.set(Calendar.SECOND, 0);
		date.set(Calendar.MILLISECOND, 0);
		// Calendar is lenient, so a day past the end of the month rolls into the following month.
		date.set(Calendar.DAY_OF_MONTH, date.get(Calendar.DAY_OF_MONTH)
				+ daysFromNow);
		
		List<EventReminder> reminders = birthday.getReminders();
		
		LogUtils.print("The before alarm size is: "+reminders.size());
		Iterator<EventReminder> iter = reminders.iterator();
		while(iter.hasNext()){
			EventReminder eventReminder = iter.next();
			
			if(eventReminder.getMinutesBefore()<=0)
				continue;//非0才设置提前提醒
			Calendar nextAlarm = (Calendar) date.clone();
			// Subtracting minutes below zero rolls back through hours and days. For example, 1440
			// minutes before a birthday 3 days away gives 9:00 two days from now.
			nextAlarm.set(Calendar.MINUTE, nextAlarm.get(Calendar.MINUTE)-(int)eventReminder.getMinutesBefore());
			
			// A time that has already passed for this occurrence is moved forward by the gap to
			// the following occurrence, taken from daysToNextAlarm.
			if(nextAlarm.before(Calendar.getInstance()))//过期了
			{
				int d = daysToNextAlarm(birthday);
				nextAlarm.set(Calendar.DAY_OF_MONTH, nextAlarm.get(Calendar.DAY_OF_MONTH)+d);
			}

			ContentValues cv = new ContentValues();
			cv.put("next_alarm", nextAlarm.getTimeInMillis());
			alarmDao.updateAlarm(eventReminder.getId(), cv);
		}
	}

	public void updateBirthday(EventRecord eventRecord) {
		birthdayDao.update(eventRecord);
		
		// Old alarm rows are deleted before scheduleAlarms inserts fresh ones from the record's
		// reminder list. In the reverse order the new rows would be deleted too.
		alarmDao.deleteAlarmsByBirthdayId(eventRecord.getId());
		
		scheduleAlarms(eventRecord);
		
		startNextAlarm();
	}
	
	public void refreshAllAlarms(){
		// Only birthdays are refreshed, because getBirthdays drops anniversaries.
		List<EventRecord> birthdays = getBirthdays();
		Iterator<EventRecord> iter = birthdays.iterator();
		
		while(iter.hasNext()){
			EventRecord eventRecord = iter.next();
			scheduleBeforeAlarms(eventRecord);
		}
		
		startNextAlarm();
	}

	/**
	 * Inserts one alarm row per reminder, including reminders with zero minutes, which fire at
	 * 9:00 on the day itself. The fire time is stored in createdAt.
	 */
	public void scheduleAlarms(EventRecord birthday) {
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 8);
		today.set(Calendar.MINUTE, 59);

		NextBirthdayCalculator nbc = new NextBirthdayCalculator(today, birthday);

		int daysFromNow = nbc.daysUntilBirthday();

		Calendar date = Calendar.getInstance();
		date.set(Calendar.HOUR_OF_DAY, 9);
		date.set(Calendar.MINUTE, 0);
		date.set(Calendar.SECOND, 0);
		date.set(Calendar.MILLISECOND, 0);
		date.set(Calendar.DAY_OF_MONTH, date.get(Calendar.DAY_OF_MONTH)
				+ daysFromNow);

		long eventId = birthday.getId();
		List<EventReminder> reminders = birthday.getReminders();
		
		Iterator<EventReminder> iter = reminders.iterator();
		while (iter.hasNext()) {
			EventReminder alarm = iter.next();

			// Ties each reminder to the record's id, so the record must already be inserted.
			alarm.setEventId(eventId);
			alarm.setStartTime(2L);

			Calendar nextAlarm = (Calendar) date.clone();
			nextAlarm.set(Calendar.MINUTE, nextAlarm.get(Calendar.MINUTE)
					- (int) alarm.getMinutesBefore());
			
			if(nextAlarm.before(Calendar.getInstance()))//过期了
			{
				int d = daysToNextAlarm(birthday);
				nextAlarm.set(Calendar.DAY_OF_MONTH, nextAlarm.get(Calendar.DAY_OF_MONTH)+d);
			}
			
			Date alarmTime = new Date(nextAlarm.getTimeInMillis());
			LogUtils.print(">>>next alarm = "+dateFormat.format(alarmTime));
			alarm.setCreatedAt(alarmTime);

			alarmDao.insertAlarm(alarm);
		}
	}
	
	public List<EventReminder> getUpcomingAlarms(){
		Calendar nowCalendar = Calendar.getInstance();
		return alarmDao.getNextAlarms(nowCalendar.getTimeInMillis());
	}
	
	public EventReminder getAlarm(long alarmId){
		return alarmDao.getAlarmById(alarmId);
	}

	/**
	 * Every iteration builds an equal PendingIntent, with the same action, data, component and
	 * request code. Each setExact therefore replaces the previous registration, and
	 * FLAG_UPDATE_CURRENT swaps in the newest extras. Only the last alarm in the list stays
	 * scheduled.
	 */
	public void startNextAlarm(){
		LogUtils.print(">>>BirthdayService.startNextAlarm");
		List<EventReminder> alarms = getUpcomingAlarms();
		Iterator<EventReminder> iter = alarms.iterator();
		while (iter.hasNext()) {
			EventReminder alarm = iter.next();
			if (alarm != null) {
				LogUtils.print(">>>alarm!=null,alarmId=" + alarm.getId()
						+ ",birthdayId=" + alarm.getEventId());
				Intent intentAlarm = new Intent(context, AlarmReceiver.class);
				intentAlarm.setAction("nextalarm");
				intentAlarm.putExtra("alarmId", Long.valueOf(alarm.getId()));
				intentAlarm.putExtra("birthdayId", Long.valueOf(alarm.getEventId()));
				intentAlarm.putExtra("alarmTime", alarm.getCreatedAt().getTime());
				intentAlarm.setData(Uri.parse("content://calendar/calendar365/2131231009"));
				
				PendingIntent pendingIntent = PendingIntent.getBroadcast(
						context, 2131231009,
						intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmManager alarmManager = (AlarmManager) context
						.getSystemService(Context.ALARM_SERVICE);
				
				// An exception from setExact is printed and the loop continues with the next
				// alarm.
				try {
					alarmManager.setExact(AlarmManager.RTC_WAKEUP,
							alarm.getCreatedAt().getTime(), pendingIntent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				LogUtils.print(">>>next alarm = "+dateFormat.format(alarm.getCreatedAt()));
			}
		}
	}

	public List<EventRecord> getAnniversariesOn(Calendar date) {
		List<EventRecord> eventRecords= birthdayDao.findByDate(date);
		Iterator<EventRecord> iter = eventRecords.iterator();
		while(iter.hasNext()){
			EventRecord obj = iter.next();
			if(!"[纪念日]".equals(obj.getNotes())) {
				iter.remove();
			}
		}
		return eventRecords;
	}
	
	/**
	 * Returns the day gap between the upcoming occurrence and the one after it. The second
	 * calculation starts the day after the upcoming birthday so that it finds the following
	 * occurrence, and the two +1s compensate for that shift. Example, for a solar birthday 5 days
	 * away with no Feb 29 in between: the start is day 6, the next birthday is day 370, the
	 * floored difference is 364 and the result is 365.
	 */
	public int daysToNextAlarm(EventRecord birthday){
		Calendar today = Calendar.getInstance();
		int daysToBirthday = new NextBirthdayCalculator(today, birthday).daysUntilBirthday();
		Calendar birthdayCalendar = Calendar.getInstance();
		birthdayCalendar.set(Calendar.DAY_OF_MONTH, birthdayCalendar
				.get(Calendar.DAY_OF_MONTH) + daysToBirthday + 1);
		int daysToNextAlarm = new NextBirthdayCalculator(birthdayCalendar,
				birthday).daysUntilBirthday() + 1;
		return daysToNextAlarm;
	}
	
	public boolean hasBirthdayDuplicate(EventRecord birthday){
		// A duplicate is a row that matches location, alertMinutes, attendance, flags and status.
		// Anniversaries are removed from the matches, so a birthday never clashes with one.
		List<EventRecord> birthdays = birthdayDao.findByNameAndDate(birthday.getLocation(), birthday.getAlertMinutes(), birthday.getAttendance(), birthday.getFlags(), birthday.getStatus());
		Iterator<EventRecord> iter = birthdays.iterator();
		while(iter.hasNext()){
			EventRecord obj = iter.next();
			if("[纪念日]".equals(obj.getNotes())) {
				iter.remove();
			}
		}
		return birthdays.size()>0;
	}
	public boolean hasAnniversaryDuplicate(EventRecord anniversary){
		List<EventRecord> anniversaries = birthdayDao.findByNameAndDate(anniversary.getLocation(), anniversary.getAlertMinutes(), anniversary.getAttendance(), anniversary.getFlags(), anniversary.getStatus());
		Iterator<EventRecord> iter = anniversaries.iterator();
		while(iter.hasNext()){
			EventRecord obj = iter.next();
			if(!"[纪念日]".equals(obj.getNotes())) {
				iter.remove();
			}
		}
		return anniversaries.size()>0;
	}
	public List<EventRecord> getAnniversariesBetween(Calendar startDate, Calendar endDate) {
		List<EventRecord> list = birthdayDao.findByDateRange(startDate,endDate);
		Iterator<EventRecord> iter = list.iterator();
		while(iter.hasNext()){
			EventRecord obj = iter.next();
			if(!"[纪念日]".equals(obj.getNotes())) {
				iter.remove();
			}
		}
		return list;
	}
	
	public List<EventReminder> getMissedAlarms(){
		return alarmDao.getAlarmsBefore(System.currentTimeMillis());
	}
	
	/**
	 * Each missed alarm is re-fired 8 seconds from now, and the alarmTime extra carries that new
	 * time, not the original one.
	 */
	public void startMissedAlarm(){
		LogUtils.print(">>>BirthdayService.startMissedAlarm");
		List<EventReminder> alarms = getMissedAlarms();
		Iterator<EventReminder> iter = alarms.iterator();
		while (iter.hasNext()) {
			EventReminder alarm = iter.next();

			LogUtils.print(">>>missedAlarm"
					+ (dateFormat.format(alarm.getCreatedAt().getTime())));

			Calendar alarmTime = Calendar.getInstance();
			alarmTime.add(Calendar.SECOND, 8);// 初始化8s后

			Intent intentAlarm = new Intent(context, AlarmReceiver.class);
			intentAlarm.setAction("missedalarm");
			// Using the event id as a category and the alarm id as request code makes each missed
			// alarm a distinct PendingIntent. FLAG_UPDATE_CURRENT swaps in the newest extras.
			intentAlarm.addCategory(String.valueOf(alarm.getEventId()));

			Bundle bundle = new Bundle();
			bundle.putLong("alarmId", alarm.getId());
			bundle.putLong("birthdayId", alarm.getEventId());
			bundle.putLong("alarmTime", alarmTime.getTimeInMillis());
			intentAlarm.putExtras(bundle);

			PendingIntent pendingIntentAlarm = PendingIntent.getBroadcast(
					context, (int) alarm.getId(), intentAlarm,
					PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			alarmManager.setExact(AlarmManager.RTC_WAKEUP,
					alarmTime.getTimeInMillis(), pendingIntentAlarm);
		}
	}

	public EventRecord findBirthday(String uuid) {
		EventRecord eventRecord = birthdayDao.findByUuid(uuid);
		if(eventRecord!=null){
			eventRecord.setReminders(alarmDao.getAlarmsByBirthdayId(eventRecord.getId()));
		}
		return eventRecord;
	}

	public void deleteBirthday(long birthdayid) {
		ContentValues values = new ContentValues();
		// With login enabled, the row is only marked "d" in syncstate so the deletion can be
		// synced. Otherwise it is removed and a broadcast limited to this package is sent. Alarm
		// rows are removed in both cases.
		if (AccountHelper.isLoginEnabled(context)) {
			values.put("syncstate", "d");
			birthdayDao.updateValues(birthdayid, values);
		} else {
			birthdayDao.delete(birthdayid);
			Intent intent = new Intent("coco.action.birthday.update");
			intent.setPackage(context.getPackageName());
			context.sendBroadcast(intent);
		}
				
		alarmDao.deleteAlarmsByBirthdayId(birthdayid);
		
		startNextAlarm();
	}

	public void deleteAllBirthdays() {
		birthdayDao.deleteAll();
		alarmDao.deleteAllAlarms();
		
		startNextAlarm();
	}

	public List<EventRecord> getBirthdaysOn(Calendar date) {
		List<EventRecord> eventRecords= birthdayDao.findByDate(date);
		Iterator<EventRecord> iter = eventRecords.iterator();
		while(iter.hasNext()){
			EventRecord obj = iter.next();
			if("[纪念日]".equals(obj.getNotes())) {
				iter.remove();
			}
		}
		return eventRecords;
	}

	public List<EventRecord> getBirthdaysBetween(Calendar startDate, Calendar endDate) {
		List<EventRecord> list = birthdayDao.findByDateRange(startDate,endDate);
		Iterator<EventRecord> iter = list.iterator();
		while(iter.hasNext()){
			EventRecord obj = iter.next();
			if("[纪念日]".equals(obj.getNotes())) {
				iter.remove();
			}
		}
		return list;
	}

	/**
	 * Moves a fired alarm forward by the gap to the next occurrence and keeps its time of day. For
	 * example, 9:00 with a gap of 365 days becomes 9:00 on the next birthday.
	 */
	public void updateAlarmWhenCome(EventRecord eventRecord, EventReminder alarm) {
		LogUtils.print("updateAlarmWhenCome - Orignial alarm = "+dateFormat.format(alarm.getCreatedAt()));
		int daysTo = daysToNextAlarm(eventRecord);

		Calendar c = Calendar.getInstance();
		c.setTime(alarm.getCreatedAt());
		c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH)+daysTo);
		
		LogUtils.print("updateAlarmWhenCome - Updated alarm = "+dateFormat.format(c.getTime()));
		
		
		ContentValues cv = new ContentValues();
		cv.put("next_alarm", c.getTimeInMillis());
		alarmDao.updateAlarm(alarm.getId(),cv);
	}
}
