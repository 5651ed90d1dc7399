/*
 * Expands schedules into the occurrences that start after a given moment and collects them in the
 * results field rather than taking them from the base class's return value. expand picks the range
 * end from the latest repeat stop time, or 10000 days on, and then calls the base class's
 * expandAll, which calls back expandInstances for each occurrence.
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
public class RepeatExpander extends AbsScheduleRepeatExpand{
	List<Schedule> results;
	Date rangeStart;
	boolean skipCompleted;
	/**
	 * Returns a copy, so the range end passed to expandAll never shares the schedule's own Date.
	 */
	private Date repeatStopTime(Schedule s) {
		return s.getRepeatStopTime()!=null?(Date)s.getRepeatStopTime().clone():null;
	}

	public List<Schedule> expand(List<Schedule> schedules,Date rangeStart){
		return expand(schedules,rangeStart,false);
	}

	public List<Schedule> expand(List<Schedule> schedules,Date rangeStart,boolean skipCompleted){
		results = new ArrayList<Schedule>();
		this.rangeStart = (Date) rangeStart.clone();
		this.skipCompleted = skipCompleted;
		Date rangeEnd = new Date(rangeStart.getTime());

		List<BaseRepeatObject> tempSchedules = new ArrayList<BaseRepeatObject>();
		for (Schedule schedule : schedules){
			// With skipCompleted, schedules already checked as completed are left out and do not
			// extend the range.
			if (!skipCompleted || !schedule.isCheckCompleted()){
				tempSchedules.add(schedule);
				Date rs = repeatStopTime(schedule);
				if (rs !=null && rs.after(rangeEnd))
					rangeEnd = rs;
			}
		}
		if(rangeEnd.getTime()==rangeStart.getTime())
			rangeEnd.setTime(rangeEnd.getTime()+10L*24L*3600L*1000L*1000L); //10000天
		super.expandAll(tempSchedules, rangeStart, rangeEnd);
		return results;
	}




	@Override
	public List<Object> expandInstances(BaseRepeatObject r,
			Calendar rangeStart, Calendar rangeEnd, boolean isRepeatRule) {
			List<Object> holder = new ArrayList<Object>();
		// Occurrences from a repeat rule would be marked completed below, so with skipCompleted
		// they are never collected.
		if (!isRepeatRule || !skipCompleted) {
			// Tests the stored rangeStart field, not the rangeStart parameter, with strict bounds;
			// a match is collected and null returned, anything else returns an empty list.
			if (r.getStartTime().after(this.rangeStart) && r.getStartTime().before(rangeEnd.getTime())) {
				Schedule schedule = (Schedule) r.clone();
				if (isRepeatRule)  //如果是重复规则展开出来的实例，则认为其已完成
					schedule.setCheckCompleted(true);
				results.add(schedule);
				return null;
			}
		}
		return holder;
	}
	
	@Override
	public Map<String, Integer> createDayTypes() {
		Map<String, HolidayModel> hs = HolidayManager.getInstance().getHolidayCache();
		Map<String, Integer> dayType = new HashMap<String, Integer>();
		if(hs!=null){
			for (Map.Entry<String, HolidayModel> entry : hs.entrySet())
				dayType.put(entry.getKey(), entry.getValue().getStatus());
		}
		return dayType;
	}

}
