/*
 * Marks which days of a month view have at least one event, keyed by day-of-month number. markDays
 * stores the range in fields, resets the flag array and runs the base class's expandRange. Its
 * callbacks to expandInstances set a flag for each day an occurrence covers, and those flags, not
 * the expanded instances, are the result.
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
 * 标记月视图中每天是否有事件发生
 */
public class RepeatDayMarker extends AbsScheduleRepeatExpand{

	Date rangeStart;
	Date rangeEnd;
	

	/**
	 * Indexed by Calendar.DATE, so only slots 1 to 31 are ever set; days in different months with
	 * the same number share a slot.
	 */
	boolean[] marked;

	
	private static final List<Object> EMPTY = new ArrayList<Object>();

	public boolean[] markDays(List<Schedule> schedules, Calendar start, Calendar end) {
		//[1..31]有效各天
		marked = new boolean[43];
		Date rangeStart = start.getTime();
		this.rangeStart = (Date) rangeStart.clone();
		Date rangeEnd = end.getTime();
		this.rangeEnd = (Date) rangeEnd.clone();
		List<BaseRepeatObject> tempSchedules = new ArrayList<BaseRepeatObject>();
		for (Schedule schedule : schedules) {
			tempSchedules.add(schedule);
			
		}
		// The list expandRange returns is not used; marked is filled as a side effect.
		super.expandRange(tempSchedules, rangeStart, rangeEnd);
		return marked;
	}
	

	@Override
	public List<Object> expandInstances(BaseRepeatObject r,
			Calendar rangeStart, Calendar rangeEnd, boolean isRepeatRule) {
		
		// 使用次日0点
		Calendar cStart = Calendar.getInstance();
		// Walks the same days as PerDayRepeatExpander: from the start, one day at a time, until
		// midnight after the event's last day, clipped to the stored range end.
		cStart.setTime((Date) r.getStartTime().clone());
		
		Calendar cEnd = Calendar.getInstance();
		cEnd.setTimeInMillis(cStart.getTimeInMillis() + r.getDuration() * 1000L);
		cEnd.set(Calendar.HOUR_OF_DAY, 0);
		cEnd.set(Calendar.MINUTE, 0);
		cEnd.set(Calendar.SECOND, 0);
		
		cEnd.add(Calendar.DAY_OF_MONTH, 1); // 次日0点
		
		Date eventEnd = cEnd.getTime();
		
		if (eventEnd.getTime() > this.rangeEnd.getTime())
			eventEnd = (Date) this.rangeEnd.clone();
		while (eventEnd.getTime() > cStart.getTimeInMillis()) {
			// Strict bounds, so a day starting exactly at either range edge is not marked.
			if (cStart.after(rangeStart) && cStart.before(rangeEnd))
				marked[cStart.get(Calendar.DATE)] = true;
			cStart.add(Calendar.DATE, 1);
		}
		
		return EMPTY;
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
