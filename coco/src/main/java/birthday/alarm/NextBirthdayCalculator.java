/*
 * Counts whole days from a start Calendar to a record's next birthday. Status "S" means a solar
 * date built with the deprecated Date(year - 1900, zero-based month, day) constructor from
 * getAttendance() and getFlags(); the year is 2000 when testing for and placing 29 Feb (the stored
 * year, 0 when unknown, would land in 1900 or 3900), else getAlertMinutes(). Status "L" means a
 * lunar date with month getAttendance() + 1 and day getFlags(), converted with LunarConverter.
 * Every target is set to 23:59:59 and the difference is floored by MSEC_DAY, so a birthday on the
 * start date gives 0.
 * workDate starts as a copy of the start, and the lunar search for day-30 birthdays moves it
 * forward a year at a time; that state stays on the instance.
 */
package birthday.alarm;

import app.event.model.EventRecord;

import com.sollerix.coco.entities.LunarConverter;
import com.sollerix.coco.entities.LunarDate;

import java.util.Calendar;
import java.util.Date;

public class NextBirthdayCalculator {

	private Calendar startDate;
	private Calendar workDate;
	private EventRecord birthday;
	private boolean usedLeapMonth;

	public NextBirthdayCalculator(Calendar startCalendar,
			EventRecord birthday) {
		this.startDate = startCalendar;
		this.workDate = (Calendar) startCalendar.clone();
		this.birthday = birthday;
		this.usedLeapMonth = false;
	}

	private boolean isLeapYear(int year) {
		// && binds tighter than ||, which gives the Gregorian rule: 1900 is not a leap year, 2000
		// is.
		return (year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0);
	}

	private final static long MSEC_DAY = 86400000L;

	/**
	 * Searches forward year by year for a lunar year in which the birthday month, or its leap
	 * copy, has a 30th day.
	 */
	private int daysToLunarBirthdayWithLeap() {

		// Ends the recursion by returning 10000 once workDate is past 2048.
		if (workDate.get(Calendar.YEAR) > 2048) {
			return 10000;
		}
		int lunarMonth = birthday.getAttendance() + 1;
		int lunarDay = birthday.getFlags();

		LunarDate todayLunar = new LunarDate(workDate);
		int monthDays = LunarDate
				.getMonthDays(todayLunar.getYear(), lunarMonth);

		int leapMonth = LunarDate.getLeapMonth(todayLunar.getYear());
		int leapMonthDays = LunarDate
				.getLeapMonthDays(todayLunar.getYear());

		Calendar ret = Calendar.getInstance();
		// The regular month has 30 days in this lunar year, so the birthday date exists this year.
		if (monthDays == 30) {
			int[] solarDate = LunarConverter.lunarToSolar(
					todayLunar.getYear(), lunarMonth, lunarDay);
			ret.set(Calendar.YEAR, solarDate[0]);
			ret.set(Calendar.MONTH, solarDate[1] - 1);
			ret.set(Calendar.DAY_OF_MONTH, solarDate[2]);
			ret.set(Calendar.HOUR_OF_DAY, 23);
			ret.set(Calendar.MINUTE, 59);
			ret.set(Calendar.SECOND, 59);

			if (ret.after(startDate)) {

				return (int) ((ret.getTimeInMillis() - startDate
						.getTimeInMillis()) / MSEC_DAY);
			} else {

				// This year's date has passed. If the leap copy of the month also has 30 days, the
				// result adds a month length to the negative difference: a difference of -10 gives
				// 30 - 10 - 1 = 19 days.
				if (LunarDate.getLeapMonth(todayLunar.getYear()) == lunarMonth) {

					if (LunarDate.getLeapMonthDays(todayLunar
							.getYear()) == 30) {

						int days = monthDays
								+ (int) ((ret.getTimeInMillis() - workDate
										.getTimeInMillis()) / MSEC_DAY) - 1;
						usedLeapMonth = true;
						return days;
					} else {
						// 今年的农历闰月小月--> 明年的农历日期
						workDate.set(Calendar.YEAR,
								workDate.get(Calendar.YEAR) + 1);
						return daysToLunarBirthdayWithLeap();
					}
				} else {
					// 跳到明年的农历日期
					workDate.set(Calendar.YEAR,
							workDate.get(Calendar.YEAR) + 1);
					return daysToLunarBirthdayWithLeap();
				}
			}
		} else if (leapMonth == lunarMonth && leapMonthDays == 30) {
			// lunarMonth is leap and, the daysOfLunar(this year) is 30
			int[] solarDate = LunarConverter.lunarToSolar(
					todayLunar.getYear(), lunarMonth, lunarDay);
			ret.set(Calendar.YEAR, solarDate[0]);
			ret.set(Calendar.MONTH, solarDate[1] - 1);
			ret.set(Calendar.DAY_OF_MONTH, solarDate[2]);
			ret.set(Calendar.HOUR_OF_DAY, 23);
			ret.set(Calendar.MINUTE, 59);
			ret.set(Calendar.SECOND, 59);

			if (ret.getTimeInMillis() - workDate.getTimeInMillis() > 0) {
				int days = (int) ((ret.getTimeInMillis() - startDate
						.getTimeInMillis()) / MSEC_DAY);
				usedLeapMonth = true;
				return days;
			} else {
				// 跳到明年的农历日期
				workDate.set(Calendar.YEAR,
						workDate.get(Calendar.YEAR) + 1);
				return daysToLunarBirthdayWithLeap();
			}

		} else {
			// 跳到明年的农历日期
			workDate.set(Calendar.YEAR,
					workDate.get(Calendar.YEAR) + 1);
			return daysToLunarBirthdayWithLeap();
		}
	};

	/**
	 * Handles days 1 to 29, which exist in every lunar month. Converts the date in the start's
	 * lunar year; if that has passed, it tries the leap copy of the month, and otherwise the next
	 * lunar year.
	 */
	private int daysToLunarBirthdaySimple() {
		int lunarMonth = birthday.getAttendance() + 1;
		int lunarDay = birthday.getFlags();

		Calendar ret = Calendar.getInstance();
		LunarDate todayLunar = new LunarDate(startDate);
		int[] solarDate = LunarConverter.lunarToSolar(
				todayLunar.getYear(), lunarMonth, lunarDay);
		ret.set(Calendar.YEAR, solarDate[0]);
		ret.set(Calendar.MONTH, solarDate[1] - 1);
		ret.set(Calendar.DAY_OF_MONTH, solarDate[2]);
		ret.set(Calendar.HOUR_OF_DAY, 23);
		ret.set(Calendar.MINUTE, 59);
		ret.set(Calendar.SECOND, 59);

		int days;

		if (ret.after(startDate)) {
			days = (int) ((ret.getTimeInMillis() - startDate
					.getTimeInMillis()) / MSEC_DAY);
		} else {
			int lunarLeapMonth = LunarDate
					.getLeapMonth(todayLunar.getYear());

			int leapDays = 0;
			if (lunarLeapMonth == lunarMonth) {

				leapDays = LunarDate.getMonthDays(
						todayLunar.getYear(), lunarMonth)
						+ (int) ((ret.getTimeInMillis() - startDate
								.getTimeInMillis()) / MSEC_DAY) - 1;
				usedLeapMonth = true;
			}
			// Falls back to the next lunar year when the month has no leap copy or the leap count
			// came out negative.
			if (lunarLeapMonth != lunarMonth || leapDays < 0) {
				solarDate = LunarConverter.lunarToSolar(
						todayLunar.getYear() + 1, lunarMonth, lunarDay);
				ret.set(Calendar.YEAR, solarDate[0]);
				ret.set(Calendar.MONTH, solarDate[1] - 1);
				ret.set(Calendar.DAY_OF_MONTH, solarDate[2]);
				ret.set(Calendar.HOUR_OF_DAY, 23);
				ret.set(Calendar.MINUTE, 59);
				ret.set(Calendar.SECOND, 59);
				days = (int) ((ret.getTimeInMillis() - startDate
						.getTimeInMillis()) / MSEC_DAY);
			} else {
				days = leapDays;
			}

		}
		return days;
	};

	private int daysToSolarBirthday() {
		Calendar c = Calendar.getInstance();
		c.setTime(new Date(2000 - 1900, birthday
				.getAttendance(), birthday.getFlags()));

		// A Feb 29 birthday needs a leap year, so it takes its own path.
		if (c.get(Calendar.MONTH) == Calendar.FEBRUARY
				&& c.get(Calendar.DAY_OF_MONTH) == 29) {
			return daysToLeapDayBirthday();
		} else {
			return daysToRegularBirthday();
		}
	};

	/**
	 * In a leap start year, uses this year's date or, once that has passed, the date four years
	 * on. Otherwise uses the first leap year from nextLeapYear.
	 */
	private int daysToLeapDayBirthday() {
		Calendar c = Calendar.getInstance();
		c.setTime(new Date(2000 - 1900, birthday
				.getAttendance(), birthday.getFlags()));

		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 59);

		int ret;

		if (isLeapYear(startDate.get(Calendar.YEAR))) {
			c.set(Calendar.YEAR, startDate.get(Calendar.YEAR));
			if (c.after(startDate)) {
				ret = (int) ((c.getTimeInMillis() - startDate
						.getTimeInMillis()) / MSEC_DAY);
			} else {
				c.set(Calendar.YEAR, c.get(Calendar.YEAR) + 4);
				ret = (int) ((c.getTimeInMillis() - startDate
						.getTimeInMillis()) / MSEC_DAY);
			}
		} else {
			c.set(Calendar.YEAR,
					nextLeapYear(startDate.get(Calendar.YEAR)));
			ret = (int) ((c.getTimeInMillis() - startDate
					.getTimeInMillis()) / MSEC_DAY);
		}

		return ret;
	};

	/**
	 * Uses this year's date at 23:59:59, or next year's if that has passed. Example: from 9:00 on
	 * the 10th, a birthday on the 12th gives 2 (2 days 15 hours, floored), and a birthday on the
	 * 9th moves to next year.
	 */
	private int daysToRegularBirthday() {
		Calendar c = Calendar.getInstance();
		c.setTime(new Date(birthday.getAlertMinutes(), birthday
				.getAttendance(), birthday.getFlags()));

		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 59);

		c.set(Calendar.YEAR, startDate.get(Calendar.YEAR));

		int ret;

		if (c.after(startDate)) {
			ret = (int) ((c.getTimeInMillis() - startDate
					.getTimeInMillis()) / MSEC_DAY);
		} else {
			c.set(Calendar.YEAR, c.get(Calendar.YEAR) + 1);

			ret = (int) ((c.getTimeInMillis() - startDate
					.getTimeInMillis()) / MSEC_DAY);
		}

		return ret;
	};

	public int daysUntilBirthday() {
		int ret;

		// A null status throws here, and statuses other than "S" and "L" yield 0.
		if (birthday.getStatus().equalsIgnoreCase("S")) {
			ret = daysToSolarBirthday();
		} else if (birthday.getStatus().equalsIgnoreCase("L")) {
			ret = daysUntilLunarBirthday();
		} else {
			ret = 0; // 出错
		}

		return ret;
	};

	private int daysUntilLunarBirthday() {
		int ret;

		// Day 30 is missing from short lunar months, so it needs the year-by-year search.
		if (this.birthday.getFlags() == 30) {
			ret = this.daysToLunarBirthdayWithLeap();
		} else {
			ret = daysToLunarBirthdaySimple();
		}

		return ret;
	};

	private int nextLeapYear(int year) {

		// Returns the year itself when it is already a leap year.
		while (!isLeapYear(year))
			year++;
		return year;
	}
}
