/*
 * Adapts a per-month MonthEventsSource to WeekDataSource by turning a date into a fractional month
 * index and a month index back into a year and month query.
 */
package com.sollerix.coco.mvp.calendarviews.weekview;

import java.util.Calendar;
import java.util.List;

public class EventSourceHolder implements WeekDataSource {

    private MonthEventsSource provider;

	public EventSourceHolder(MonthEventsSource provider) {
		this.provider = provider;
	}

    @Override
    public double getDayFraction(Calendar date) {
        int year = date.get(Calendar.YEAR);
        int monthOfYear = date.get(Calendar.MONTH);
        int dayOfMonth = date.get(Calendar.DAY_OF_MONTH) - 1;
        double dayFraction = dayOfMonth / 30.0;
        return year * 12 + monthOfYear + dayFraction;
    }

    @Override
    public List<? extends WeekEvent> getEventsOfDay(int monthsFromTodayMonth) {
        int year = monthsFromTodayMonth / 12;
        int month = monthsFromTodayMonth % 12;
        return provider.queryEvents(year, month);
    }

	public MonthEventsSource getProvider() {
    	return provider;
	}

	public interface MonthEventsSource {
		List<? extends WeekEvent> queryEvents(int year, int month);
	}

}
