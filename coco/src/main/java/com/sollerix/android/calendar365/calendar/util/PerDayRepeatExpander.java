/*
 * Expands schedules over a date range into one copy for each calendar day they cover, each copy
 * starting at the original time of day. expandSchedules stores the range in fields and hands the
 * schedules to the base class's expandRange, which calls expandInstances for each occurrence.
 * expandInstances reads the stored range end to clip multi-day events. createDayTypes maps each
 * holiday cache key to that holiday's status.
 */
package com.sollerix.android.calendar365.calendar.util;

import com.sollerix.android.calendar365.calendar.BaseRepeatObject;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.manager.HolidayManager;
import com.sollerix.coco.manager.HolidayModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取一个时间段内的日程
 */
public class PerDayRepeatExpander extends AbsScheduleRepeatExpand{

	Date rangeStart;
	/**
	 * Set by expandSchedules before expansion; expandInstances clips each event's day walk to it.
	 */
	Date rangeEnd;
	
	@Override
	public List<Object> expandInstances(BaseRepeatObject r,
			Calendar rangeStart, Calendar rangeEnd, boolean isRepeatRule) {
		// Keeps the start as passed in oStartTime, because the loop below overwrites r's start
		// time with each day's value.
		r.setoStartTime(new Date(r.getStartTime().getTime()));
		List<Object> schedules = new ArrayList<Object>();
		Date startTime = (Date) r.getStartTime().clone();
		Calendar cEnd = Calendar.getInstance();
		// The walk stops at midnight after the day the event ends: a 10:00 start lasting 172800
		// seconds ends at 10:00 two days later, so three daily copies are made.
		cEnd.setTimeInMillis(startTime.getTime() + r.getDuration() * 1000L);
		cEnd.set(Calendar.HOUR_OF_DAY, 0);
		cEnd.set(Calendar.MINUTE, 0);
		cEnd.set(Calendar.SECOND, 0);
		cEnd.add(Calendar.DAY_OF_MONTH, 1); // 次日0点
		Date eventEnd = cEnd.getTime();
		if (eventEnd.getTime() > this.rangeEnd.getTime())
			eventEnd = (Date) this.rangeEnd.clone();
		// Steps one calendar day at a time, so later clones keep the same time of day across a
		// daylight-saving change.
		while (eventEnd.getTime() > startTime.getTime()) {
			// Strict bounds, so a day starting exactly at rangeStart or rangeEnd gives no copy.
			if (startTime.after(rangeStart.getTime()) && startTime.before(rangeEnd.getTime())) {
				r.setStartTime((Date) startTime.clone());
				// r itself is changed before cloning, so after the loop it holds the start of the
				// last day copied.
				Schedule schedule = (Schedule) r.clone();
				if (isRepeatRule)  //如果是重复规则展开出来的实例，则认为其已完成
					schedule.setCheckCompleted(true);
				schedules.add(schedule);
			}
			Calendar cStep = Calendar.getInstance();
			cStep.setTime(startTime);
			cStep.add(Calendar.DAY_OF_MONTH, 1);
			startTime.setTime(cStep.getTimeInMillis());
		}
		
		return schedules;
	}
	
	/**
	 * The range fields must be set before expandRange runs, and the unchecked cast treats every
	 * expanded object as a Schedule.
	 */
	public List<Schedule> expandSchedules(List<Schedule> schedules,Date start, Date end){
		List<Schedule> sResults = new ArrayList<Schedule>();
		
		List<BaseRepeatObject> tempSchedules = new ArrayList<BaseRepeatObject>();
		for (Schedule schedule : schedules) {
			tempSchedules.add(schedule);
			
		}
		rangeStart = (Date) start.clone();
		rangeEnd = (Date)end.clone();
		List<Schedule> list = (List<Schedule>) (List) super.expandRange(tempSchedules, start, end);
		
		for(Schedule r :list){
			sResults.add(r);
		}
	
		return sResults;
	}
	
	@Override
	public Map<String, Integer> createDayTypes() {
		// A null holiday cache gives an empty map.
		Map<String, HolidayModel> hs = HolidayManager.getInstance().getHolidayCache();
		Map<String, Integer> dayType = new HashMap<String, Integer>();
		if(hs!=null){
			for (Map.Entry<String, HolidayModel> entry : hs.entrySet())
				dayType.put(entry.getKey(), entry.getValue().getStatus());
		}
		return dayType;
	}

}
