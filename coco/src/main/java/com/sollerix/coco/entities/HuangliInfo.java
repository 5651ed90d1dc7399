package com.sollerix.coco.entities;

import com.sollerix.coco.manager.HolidayManager;

import java.util.Calendar;

/**
 * The lunar date of a solar day, with the names of the festivals that fall on it.
 */
public class HuangliInfo extends LunarDate {
    private final Calendar calendar;

    public HuangliInfo(Calendar calendar) {
        super(calendar);
        this.calendar = (Calendar) calendar.clone();
    }

    /** The solar festival and the lunar festival of the day, joined by a space; "" when none. */
    public String getHoliday() {
        HolidayManager manager = HolidayManager.getInstance();
        String solar = manager.getFestivalLabel(calendar);
        String lunar = manager.getLunarFestival(this);
        if (solar.length() > 0 && lunar.length() > 0) {
            return solar + " " + lunar;
        }
        return solar + lunar;
    }
}
