/*
 * Derives Chinese-calendar labels for Gregorian dates: the day of each of the 24 solar terms,
 * stem-branch texts for year, month and day, a zodiac index, nine-day counts after the December
 * term and three dog-day dates in summer. Every term lookup goes through lunarDayOffset, which
 * computes the term's day from a 1900 base and lets a built-in JSON table replace that day for
 * listed years. The table is parsed once and cached in festivalJson. getDayLabel tries term days
 * first, then nine-day labels, then dog-day labels, and the many public aliases only forward to
 * these methods.
 */
package com.sollerix.coco.entities;

import android.content.Context;

import com.sollerix.coco.R;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CalendarEventProvider {
	private Context context;
	/**
	 * getDayLabel indexes this array with term indexes 0–23, so the resource needs at least 24
	 * entries.
	 */
	private String[] ganZhiNames;
	JSONObject festivalJson = null;

	/**
	 * Minute offsets, one per term index 0–23 in ascending order; lunarDayOffset multiplies the
	 * chosen entry by 60000 and adds it to the year's base instant.
	 */
	static final long[] solarTermOffsets = { 0, 21208, 42467, 63836, 85337,
			107014, 128867, 150921, 173149, 195551, 218072, 240693, 263343,
			285989, 308563, 331033, 353350, 375494, 397447, 419210, 440795,
			462224, 483532, 504758, };

	public CalendarEventProvider(final Context c) {
		context = c;
		ganZhiNames = context.getResources().getStringArray(
				R.array.calendar_gan_zhi);
	}

	/**
	 * Returns 0–9 from the same expression getGanZhiDate uses for the day stem, treating January
	 * and February as months 13 and 14 of the previous year. The nested divisions are integer
	 * divisions, so the Math.floor calls change nothing.
	 */
	private int weekdayIndex(int y, int m, int d) {
		if (m == 1 || m == 2) {
			m += 12;
			y--;
		}
		return (int) (y / 100 * 4 + Math.floor(y / 100 / 4) + y % 100 * 5
				+ Math.floor(y % 100 / 4) + Math.floor(3 * (m + 1) / 5) + d - 3) % 10;
	}

	/**
	 * January always counts toward the previous year, and February does too before the day of term
	 * 2; e.g. 5 March 2024 gives (2024 - 4) % 12 = 4.
	 */
	public int zodiacIndex(int y, int m, int d) {
		if (m == 1)
			y--;
		if (m == 2 && d < getLunarDayOffset(y, 2))
			y--;
		y -= 4;
		return (y % 12);
	}

	/**
	 * Gives the year's stem-branch pair, with the year changing on the day of term 2 in February.
	 * E.g. 1 March 2024 gives 2024 - 1900 + 36 = 160, which is 甲辰; 1 January 2024 uses +35, giving
	 * 159, which is 癸卯.
	 */
	public String getLunarDateText(int y, int m, int d) {
		Calendar newyear = Calendar.getInstance();
		Calendar date = Calendar.getInstance();
		date.set(y, m - 1, d);
		newyear.set(y, 1, getLunarDayOffset(y, 2));
		int yearIndex;

		// Both calendars keep the current time of day from getInstance, and newyear is created
		// first, so on the term day itself the difference is normally not negative and that day
		// counts as the new year.
		if (date.getTime().getTime() - newyear.getTime().getTime() >= 0)
			yearIndex = y - 1900 + 36;
		else
			yearIndex = y - 1900 + 35;

		return ganZhiOf(yearIndex);
	}

	/**
	 * The stem string starts at 癸 and the branch string at 亥, so a remainder of 0 selects those,
	 * and the branch sum adds 6 for even adjusted months. E.g. for 1 March 2024 the stem sum is
	 * 211 % 10 = 1 (甲) and the branch sum is 301 % 12 = 1 (子), giving 甲子.
	 */
	public String getGanZhiDate(int y, int m, int d) {
		if (m == 1 || m == 2) {
			m += 12;
			y--;
		}
		char[] TianGanDiZhi = new char[2];
		TianGanDiZhi[0] = "癸甲乙丙丁戊己庚辛壬".charAt((int) (y / 100 * 4
				+ Math.floor(y / 100 / 4) + y % 100 * 5 + Math.floor(y % 100 / 4)
				+ Math.floor(3 * (m + 1) / 5) + d - 3) % 10);
		TianGanDiZhi[1] = "亥子丑寅卯辰巳午未申酉戌".charAt((int) (y / 100 * 8
				+ Math.floor(y / 100 / 4) + y % 100 * 5 + Math.floor(y % 100 / 4)
				+ Math.floor(3 * (m + 1) / 5) + d + 7 + (m % 2 == 0 ? 6 : 0)) % 12);

		return String.valueOf(TianGanDiZhi);
	}

	/**
	 * Returns the month's stem-branch pair: a day on or after the day of term (m - 1) * 2 uses
	 * index (y - 1900) * 12 + m + 12, and an earlier day uses one less. E.g. 10 March 2024, with
	 * term 4 on or before the 10th, gives 1503, which is 丁卯.
	 */
	public String getSolarTermName(int y, int m, int d) {
		if (d >= getLunarDayOffset(y, (m - 1) * 2)) {
			return ganZhiOf((y - 1900) * 12 + m + 12);
		} else {
			return ganZhiOf((y - 1900) * 12 + m + 11);
		}
	}

	/**
	 * Counts from the day of term 23 in December, using last year's start for any date before this
	 * year's start. The loop steps 9 days eight times, and if step i lands on the date it returns
	 * the label for number i + 1. The start day itself gets no label here, and the search ends 72
	 * days after the start.
	 */
	public String getBuddhaFestival(int y, int m, int d) {
		Calendar newyear = Calendar.getInstance();
		int offset = getLunarDayOffset(y, 23);
		if (m < 12 || d < offset) {
			newyear.set(y - 1, 11, getLunarDayOffset(y - 1, 23));
		} else {
			newyear.set(y, 11, offset);
		}

		for (int i = 1; i < 9; ++i) {
			newyear.add(Calendar.DAY_OF_MONTH, 9);
			if (newyear.get(Calendar.YEAR) == y
					&& newyear.get(Calendar.MONTH) + 1 == m
					&& newyear.get(Calendar.DAY_OF_MONTH) == d) {
				return LunarDate.getChineseNumber(i + 1) + "九";
			}
		}
		return "";
	}

	/**
	 * Finds the first day on or after term 11 in June whose stem is 庚 (index 7 in getGanZhiDate's
	 * stem string). The shift is 7 - w, or 17 - w when w is 8 or 9; e.g. w = 3 shifts 4 days and w
	 * = 9 shifts 8. That day plus 20 is 初伏 and 10 more is 中伏, while 末伏 is the first 庚 day on or
	 * after term 14 in August.
	 */
	public String getSpecialDay(int y, int m, int d) {
		Calendar c = Calendar.getInstance();
		c.set(y, 5, getLunarDayOffset(y, 11));
		// weekdayIndex takes a 1-based month, so 6 and 8 here match the 0-based 5 and 7 passed to
		// Calendar.set.
		int w = weekdayIndex(y, 6, c.get(Calendar.DAY_OF_MONTH));
		c.add(Calendar.DAY_OF_MONTH,
				20 + (w > 7 ? 17 - w : 7 - w));
		if (c.get(Calendar.MONTH) + 1 == m && c.get(Calendar.DAY_OF_MONTH) == d)
			return "初伏";
		c.add(Calendar.DAY_OF_MONTH, 10);
		if (c.get(Calendar.MONTH) + 1 == m && c.get(Calendar.DAY_OF_MONTH) == d)
			return "中伏";

		c.set(y, 7, getLunarDayOffset(y, 14));
		w = weekdayIndex(y, 8, c.get(Calendar.DAY_OF_MONTH));
		c.add(Calendar.DAY_OF_MONTH, (w > 7 ? 17 - w : 7 - w));
		if (c.get(Calendar.MONTH) + 1 == m && c.get(Calendar.DAY_OF_MONTH) == d)
			return "末伏";

		return "";
	}

	/**
	 * A term day wins over a nine-day label, which wins over a dog-day label, and a day matching
	 * none returns an empty string. Month m covers term indexes 2(m - 1) and 2(m - 1) + 1.
	 */
	public String getDayLabel(int y, int m, int d) {
		String lunar = "";
		int dayOffset = (m - 1) * 2;
		if (d == getLunarDayOffset(y, dayOffset)) {
			lunar = ganZhiNames[dayOffset];
		} else if (d == getLunarDayOffset(y, dayOffset + 1)) {
			lunar = ganZhiNames[dayOffset + 1];
		} else {
			String buddhaFestival = getBuddhaFestival(y, m, d);
			if (buddhaFestival.equals("")) {
				lunar = getSpecialDay(y, m, d);
			} else {
				lunar = buddhaFestival;
			}
		}
		return lunar;
	}

	/**
	 * One index picks both the stem (% 10) and the branch (% 12), so successive indexes walk
	 * through 60 pairs; e.g. 160 gives 甲辰. A negative index throws ArrayIndexOutOfBoundsException.
	 */
	private final static String ganZhiOf(int yearIndex) {
		String result = "";
		String[] TianGan = { "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬",
				"癸" };
		String[] DiZhi = { "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉",
				"戌", "亥" };
		result = TianGan[yearIndex % 10] + DiZhi[yearIndex % 12];
		return result;
	}

	/**
	 * Places the term at the local-time base 1900-01-06 02:05, plus (y - 1900) times the fixed
	 * per-year millisecond constant, plus the term's minute offset, and takes that instant's day
	 * of month in the default time zone. The JSON table is keyed by year, then by month dayOffset
	 * / 2 + 1, then by the computed day; e.g. a February term of 2008 computed on the 4th is
	 * reported on the 5th. Any missing key throws JSONException, and the computed day is returned
	 * instead.
	 */
	private int lunarDayOffset(int y, int dayOffset) {
		Calendar dateCalendar = Calendar.getInstance();
		dateCalendar.set(1900, 0, 6, 2, 5, 0);
		long dateMillis = dateCalendar.getTime().getTime();
		dateCalendar.setTime(new Date((long) ((y - 1900) * 31556925974.7
				+ solarTermOffsets[dayOffset] * 60000L + dateMillis)));

		JSONObject json = loadFestivalJson();

		try {
			JSONObject data = json.getJSONObject("" + y).getJSONObject(
					"" + (dayOffset / 2 + 1));
			return data.getInt("" + dateCalendar.get(Calendar.DAY_OF_MONTH));
		} catch (JSONException e) {
			return dateCalendar.get(Calendar.DAY_OF_MONTH);
		}
	}

	public String getDayLabelOf(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return getDayLabel(cal.get(Calendar.YEAR),
				cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
	}

	public Map<Integer, String> getSpecialDays(int y, int m) {
		Map<Integer, String> specialDays = new HashMap<Integer, String>();
		Calendar c = Calendar.getInstance();
		c.set(y, 5, getLunarDayOffset(y, 11));
		int w = weekdayIndex(y, 6, c.get(Calendar.DAY_OF_MONTH));
		c.add(Calendar.DAY_OF_MONTH,
				20 + ((w > 7) ? 17 - w : 7 - w));
		if (c.get(Calendar.MONTH) + 1 == m)
			specialDays.put(c.get(Calendar.DAY_OF_MONTH), "初伏");

		c.add(Calendar.DAY_OF_MONTH, 10);
		if (c.get(Calendar.MONTH) + 1 == m)
			specialDays.put(c.get(Calendar.DAY_OF_MONTH), "中伏");

		c.set(y, 7, getLunarDayOffset(y, 14));
		w = weekdayIndex(y, 8, c.get(Calendar.DAY_OF_MONTH));
		c.add(Calendar.DAY_OF_MONTH, (w > 7) ? 17 - w : 7 - w);
		if (c.get(Calendar.MONTH) + 1 == m)
			specialDays.put(c.get(Calendar.DAY_OF_MONTH), "末伏");
		return specialDays;
	}

	/**
	 * Like getTermDay, getSolarTermDay, getMarkerIds and getMarkDay, this forwards to
	 * lunarDayOffset; here m is a term index 0–23, not a month.
	 */
	public int getLunarDayOffset(int y, int m) {
		return lunarDayOffset(y, m);
	}

	// The day of month of solar term m (0-23) of year y, under the names the callers use.
	public int getTermDay(int y, int m) {
		return lunarDayOffset(y, m);
	}

	public int getSolarTermDay(int y, int m) {
		return lunarDayOffset(y, m);
	}

	public int getMarkerIds(int y, int m) {
		return lunarDayOffset(y, m);
	}

	public int getMarkDay(int y, int m) {
		return lunarDayOffset(y, m);
	}

	// The label of a marked day (solar term, nine-day or special day), under the names the
	// callers use.
	public String getEventText(int y, int m, int d) {
		return getDayLabel(y, m, d);
	}

	public String getMarkTitle(int y, int m, int d) {
		return getDayLabel(y, m, d);
	}

	// The solar-term name of a term day (see getDayLabel), under the name the month views use.
	public String getTermName(int y, int m, int d) {
		// Returns whatever getDayLabel gives, so a non-term day can yield a nine-day label, a
		// dog-day label or an empty string.
		return getDayLabel(y, m, d);
	}

	// The month's dog-day (伏) and nine-day (九) labels keyed by day, under the names the month
	// views use.
	public Map<Integer, String> getLunarFestivals(int y, int m) {
		// getSpecialDays returns only the dog-day labels; a month's nine-day labels come from
		// getSolarFestivals.
		return getSpecialDays(y, m);
	}

	public Map<Integer, String> getSolarFestivals(int y, int m) {
		return getMonthSpecialDays(y, m);
	}

	// Stem-branch year, month and day texts and the zodiac index, under the names the almanac
	// screen uses.
	public int getZodiacIndex(int y, int m, int d) {
		return zodiacIndex(y, m, d);
	}

	public String getYearText(int y, int m, int d) {
		return getLunarDateText(y, m, d);
	}

	public String getMonthText(int y, int m, int d) {
		return getSolarTermName(y, m, d);
	}

	public String getDayText(int y, int m, int d) {
		return getGanZhiDate(y, m, d);
	}

	/**
	 * Parses the literal on first use and keeps the result in festivalJson. A JSONException is
	 * only printed, which leaves the field null so the next call parses again. All keys are
	 * strings, and the mixed tab and space indentation inside the literal does not affect parsing.
	 */
	private JSONObject loadFestivalJson() {
		if (festivalJson != null)
			return festivalJson;

		try {
			StringBuffer jsonstring = new StringBuffer();
			jsonstring.append("{\n");
			jsonstring.append("    \"1990\": {\n");
			jsonstring.append("        \"6\": {\n");
			jsonstring.append("            \"22\": 21\n");
			jsonstring.append("        }\n");
			jsonstring.append("    },\n");
			jsonstring.append("    \"2008\": {\n");
			jsonstring.append("        \"2\": {\n");
			jsonstring.append("            \"4\": 5\n");
			jsonstring.append("        }\n");
			jsonstring.append("    },\n");
			jsonstring.append("    \"2009\": {\n");
			jsonstring.append("        \"2\": {\n");
			jsonstring.append("            \"3\": 4\n");
			jsonstring.append("        }\n");
			jsonstring.append("    },\n");
			jsonstring.append("    \"2007\": {\n");
			jsonstring.append("        \"2\": {\n");
			jsonstring.append("            \"4\": 5\n");
			jsonstring.append("        }\n");
			jsonstring.append("    },\n");
			jsonstring.append("    \"2004\": {\n");
			jsonstring.append("        \"2\": {\n");
			jsonstring.append("            \"4\": 5\n");
			jsonstring.append("        }\n");
			jsonstring.append("    },\n");
			jsonstring.append("    \"2003\": {\n");
			jsonstring.append("        \"2\": {\n");
			jsonstring.append("            \"4\": 5\n");
			jsonstring.append("        }\n");
			jsonstring.append("    },\n");
			jsonstring.append("    \"2011\": {\n");
			jsonstring.append("        \"11\": {\n");
			jsonstring.append("            \"22\": 23\n");
			jsonstring.append("        }\n");
			jsonstring.append("    },\n");
			jsonstring.append("    \"2010\": {\n");
			jsonstring.append("        \"2\": {\n");
			jsonstring.append("            \"5\": 4\n");
			jsonstring.append("        },\n");
			jsonstring.append("        \"8\": {\n");
			jsonstring.append("            \"8\": 7\n");
			jsonstring.append("        }\n");
			jsonstring.append("    },\n");
			jsonstring.append("    \"2000\": {\n");
			jsonstring.append("        \"2\": {\n");
			jsonstring.append("            \"4\": 5\n");
			jsonstring.append("        }\n");
			jsonstring.append("    },\n");
			jsonstring.append("    \"2013\": {\n");
			jsonstring.append("        \"2\": {\n");
			jsonstring.append("            \"3\": 4\n");
			jsonstring.append("        },\n");
			jsonstring.append("	\"7\": {\n");
			jsonstring.append("            \"23\": 22\n");
			jsonstring.append("        },\n");
			jsonstring.append("	\"12\": {\n");
			jsonstring.append("            \"21\": 22\n");
			jsonstring.append("        }\n");
			jsonstring.append("    },\n");
			jsonstring.append("    \"2012\": {\n");
			jsonstring.append("        \"5\": {\n");
			jsonstring.append("            \"21\": 20\n");
			jsonstring.append("        },\n");
			jsonstring.append("	\"12\": {\n");
			jsonstring.append("            \"6\": 7\n");
			jsonstring.append("        },\n");
			jsonstring.append("	\"1\": {\n");
			jsonstring.append("            \"20\": 21\n");
			jsonstring.append("        }\n");
			jsonstring.append("    },\n");
			jsonstring.append("    \"2014\": {\n");
			jsonstring.append("        \"3\": {\n");
			jsonstring.append("            \"5\": 6\n");
			jsonstring.append("        }\n");
			jsonstring.append("    },\n");
			jsonstring.append("    \"2015\": {\n");
			jsonstring.append("        \"1\": {\n");
			jsonstring.append("            \"5\": 6\n");
			jsonstring.append("        }\n");
			jsonstring.append("    },\n");
			jsonstring.append("    \"2016\": {\n");
			jsonstring.append("        \"2\": {\n");
			jsonstring.append("            \"5\": 4\n");
			jsonstring.append("        },\n");
			jsonstring.append("	\"12\": {\n");
			jsonstring.append("            \"6\": 7\n");
			jsonstring.append("        }\n");
			jsonstring.append("    },\n");
			jsonstring.append("    \"2017\": {\n");
			jsonstring.append("        \"7\": {\n");
			jsonstring.append("            \"23\": 22\n");
			jsonstring.append("        },\n");
			jsonstring.append("	\"12\": {\n");
			jsonstring.append("            \"21\": 22\n");
			jsonstring.append("        }\n");
			jsonstring.append("    },\n");
			jsonstring.append("    \"2018\": {\n");
			jsonstring.append("        \"2\": {\n");
			jsonstring.append("            \"18\": 19\n");
			jsonstring.append("        },\n");
			jsonstring.append("	\"3\": {\n");
			jsonstring.append("            \"20\": 21\n");
			jsonstring.append("        }\n");
			jsonstring.append("    },\n");
			jsonstring.append("    \"2019\": {\n");
			jsonstring.append("        \"6\": {\n");
			jsonstring.append("            \"22\": 21\n");
			jsonstring.append("        }\n");
			jsonstring.append("    },\n");
			jsonstring.append("    \"2020\": {\n");
			jsonstring.append("        \"7\": {\n");
			jsonstring.append("            \"7\": 6\n");
			jsonstring.append("        },\n");
			jsonstring.append("	\"8\": {\n");
			jsonstring.append("            \"23\": 22\n");
			jsonstring.append("        },\n");
			jsonstring.append("	\"12\": {\n");
			jsonstring.append("            \"6\": 7\n");
			jsonstring.append("        }\n");
			jsonstring.append("    }\n");
			jsonstring.append("}");

			festivalJson = new JSONObject(jsonstring.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return festivalJson;
	}

	/**
	 * Walks the same path as getBuddhaFestival but collects every label that falls in month m of
	 * year y. For months before December it starts from last year's term-23 day, so the first
	 * months of y pick up that run.
	 */
	public Map<Integer, String> getMonthSpecialDays(int y, int m) {
		Map<Integer, String> specialDays = new HashMap<Integer, String>();
		Calendar c = Calendar.getInstance();

		int offset = getLunarDayOffset(y, 23);
		if (m < 12) {
			c.set(y - 1, 11, getLunarDayOffset(y - 1, 23));
		} else {
			c.set(y, 11, offset);
		}

		for (int i = 1; i < 9; ++i) {
			c.add(Calendar.DAY_OF_MONTH, 9);
			if (c.get(Calendar.YEAR) == y && c.get(Calendar.MONTH) + 1 == m) {
				specialDays.put(c.get(Calendar.DAY_OF_MONTH), LunarDate.getChineseNumber(i + 1) + "九");
			}
		}
		return specialDays;
	}
}
