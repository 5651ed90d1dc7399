/*
 * Builds Chinese festival labels for a calendar day and answers whether a date is a holiday or
 * workday from a cached map. Solar festivals come from month-day codes plus weekday rules. Lunar
 * festivals come from a LunarDate and the same code scheme. A lunar 29th that ends the twelfth
 * month is treated as the 30th. getDayDescription joins the solar label, the CalendarEventProvider
 * label and the lunar label. updateHolidayData parses server JSON, writes it to the cache file,
 * swaps it into the shared static map and broadcasts a change that getHolidayStatus readers then
 * see.
 */
package com.sollerix.coco.manager;

import android.content.Context;
import android.content.Intent;

import com.sollerix.coco.entities.CalendarEventProvider;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.utils.ObjectFileStore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HolidayManager {

	private static volatile HolidayManager instance = null;
	/**
	 * Map keyed by the feed's date string, shared by every caller of the singleton. It is null
	 * when the cache file could not be read.
	 */
	private static Map<String, HolidayModel> holidayCache;

	private HolidayManager() {
		// Loads the map written by updateHolidayData on an earlier run. The cast is unchecked, so
		// the file must hold a map of HolidayModel values.
		holidayCache = (Map<String, HolidayModel>) ObjectFileStore.readObject("data/data/com.sollerix.coco/files/holiday_data_cache");
	}

	/**
	 * Double-checked locking. The outer check skips the lock once the instance exists, and the
	 * inner check stops two threads that both saw null from building two instances; volatile makes
	 * the constructed object visible to other threads.
	 */
	public static HolidayManager getInstance() {
		if (instance == null) {
			synchronized (HolidayManager.class) {
				if (instance == null) {
					instance = new HolidayManager();
				}
			}
		}
		return instance;
	}
	/**
	 * Encodes the date as month*100+day with Calendar's zero-based month; for example, March 12
	 * has MONTH 2, so (2+1)*100+12 gives 312.
	 */
	private String getFestivalName(Calendar calendar) {
		String holidayName="";
		int code = (calendar.get(Calendar.MONTH) + 1) * 100
				+ calendar.get(Calendar.DAY_OF_MONTH);
		int mod = calendar.get(Calendar.MONTH);
		switch (code) {
		case 101:
			holidayName=holidayName+"新年元旦";
			break;
		case 214:
			holidayName=holidayName+"情人节";
			break;
		case 308:
			holidayName=holidayName+"国际妇女节";
			break;
		case 312:
			holidayName=holidayName+"植树节、孙中山逝世纪念日";
			break;
		case 401:
			holidayName=holidayName+"愚人节";
			break;
		case 501:
			holidayName=holidayName+"国际劳动节";
			break;
		case 504:
			holidayName=holidayName+"五四青年节";
			break;
		case 601:
			holidayName=holidayName+"国际儿童节";
			break;
		case 701:
			holidayName=holidayName+"中共建党、香港回归";
			break;
		case 707:
			holidayName=holidayName+"抗日战争纪念日";
			break;
		case 801:
			holidayName=holidayName+"八一建军节";
			break;
		case 910:
			holidayName=holidayName+"教师节";
			break;
		case 1001:
			holidayName=holidayName+"国庆节";
			break;
		case 1031:
			holidayName=holidayName+"万圣夜";
			break;
		case 1101:
			holidayName=holidayName+"万圣节";
			break;
		case 1111:
			holidayName=holidayName+"光棍节";
			break;
		case 1224:
			holidayName=holidayName+"平安夜";
			break;
		case 1225:
			holidayName=holidayName+"圣诞节";
			break;
		}
		// DAY_OF_WEEK 1 is Calendar.SUNDAY, and a Sunday on days 8–14 of May is the month's second
		// Sunday. Plain assignment replaces any switch result, although no switch date falls in
		// these ranges.
		if (mod == Calendar.MAY && calendar.get(Calendar.DAY_OF_WEEK) == 1
				&& calendar.get(Calendar.DAY_OF_MONTH) > 7
				&& calendar.get(Calendar.DAY_OF_MONTH) < 15) {// 母亲节
			holidayName="母亲节";
			return holidayName;
		}
		// A Sunday on days 15–21 of June is the third Sunday.
		if (mod == Calendar.JUNE
				&& calendar.get(Calendar.DAY_OF_WEEK) == 1
				&& calendar.get(Calendar.DAY_OF_MONTH) > 14
				&& calendar.get(Calendar.DAY_OF_MONTH) < 22) {// 父亲节
			holidayName="父亲节";
			return holidayName;
		}
		// DAY_OF_WEEK 5 is Calendar.THURSDAY, and a Thursday on days 22–28 of November is the
		// fourth Thursday.
		if (mod == Calendar.NOVEMBER
				&& calendar.get(Calendar.DAY_OF_WEEK) == 5
				&& calendar.get(Calendar.DAY_OF_MONTH) > 21
				&& calendar.get(Calendar.DAY_OF_MONTH) < 29) {
			holidayName="感恩节";
			return holidayName;
		}
		return holidayName;
	}

	/**
	 * Concatenates up to three labels in a fixed order: fixed solar festival, provider label,
	 * lunar festival. Each separating space is added only when both the text so far and the next
	 * label are non-empty, so the result is never padded; for example, a solar and a lunar match
	 * with an empty provider label give "国庆节 中秋节".
	 */
	public String getDayDescription(Context context, Calendar calendar) {
		String description = "";
		String festivalName = getFestivalLabel(calendar);
		description = description + festivalName;

		CalendarEventProvider provider = (new CalendarEventProvider(context));
		// The provider receives a one-based month, unlike the zero-based Calendar field.
		String solarFestival = provider.getDayLabel((calendar.get(Calendar.YEAR)),
				( calendar.get(Calendar.MONTH)) + 1,
				( calendar.get(Calendar.DAY_OF_MONTH)));
		if (solarFestival.length() > 0 && description.length() > 0) {
			description = description + " ";
		}
		description = description + solarFestival;

		LunarDate lunarDate = new LunarDate(calendar);
		String lunarFestival = getLunarFestival(lunarDate);
		if (lunarFestival.length() > 0 && description.length() > 0) {
			description = description + " ";
		}
		description = description + lunarFestival;
		return description;
	}

	public String getFestivalLabel(Calendar calendar) {
		String label = "";
		label = label + getFestivalName(calendar);
		return label;
	}

	public String getSolarFestival(Calendar c) {
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		int week = c.get(Calendar.DAY_OF_WEEK);
		return getSolarFestivalByDate(month, day, week);
	}

	/**
	 * Derives the month's length only for lunar 12/29, using leapMonthDays when the month is a
	 * leap month. lastDay stays 0 otherwise, so getLunarFestivalByDate's 29-to-30 shift cannot
	 * fire on any other day.
	 */
	public String getLunarFestivalDay(LunarDate lunarDate) {
		int month = lunarDate.getMonth();
		int day = lunarDate.getDay();
		int lastDay = 0;
		if (month + 1 == 12 && day == 29) {
			boolean isLeapMonth = lunarDate.isLeapMonth();
			if (isLeapMonth) {
				lastDay = LunarDate.leapMonthDays(lunarDate.getYear());
			} else
				lastDay = LunarDate.monthDays(lunarDate.getYear(),
						lunarDate.getMonth() + 1);
		}
		return getLunarFestivalByDate(month, day, lastDay);
	}

	public String getLunarFestival(LunarDate lunarDate) {
		String festivalName = "";
		// Same month*100+day scheme as the solar lookup, with LunarDate.getMonth() taken as
		// zero-based because 1 is added.
		int code = (lunarDate.getMonth() + 1) * 100
				+ lunarDate.getDay();
		int lastDay = 0;
		if (lunarDate.getMonth() + 1 == 12
				&& lunarDate.getDay() == 29) {
			boolean isLeapMonth = lunarDate.isLeapMonth();
			if (isLeapMonth) {
				lastDay = LunarDate.leapMonthDays(lunarDate.getYear());
			} else
				lastDay = LunarDate.monthDays(lunarDate.getYear(),
						lunarDate.getMonth() + 1);
			// When the twelfth month has only 29 days, its 29th is New Year's Eve, so the code
			// becomes 1230. Example: month 12, day 29, lastDay 29 gives 1230 and "除夕". With
			// lastDay 30 the 29th stays 1229 and matches nothing, and the 30th reaches 1230
			// directly.
			if (lastDay == 29)
				code = (lunarDate.getMonth() + 1) * 100 + 30;
		}
		switch (code) {
		case 101:
			festivalName = festivalName + "春节";
			break;
		case 115:
			festivalName = festivalName + "元宵节";
			break;
		case 202:
			festivalName = festivalName + "龙抬头";
			break;
		case 505:
			festivalName = festivalName + "端午节";
			break;
		case 707:
			festivalName = festivalName + "七夕";
			break;
		case 715:
			festivalName = festivalName + "中元节（鬼节）";
			break;
		case 815:
			festivalName = festivalName + "中秋节";
			break;
		case 909:
			festivalName = festivalName + "重阳节";
			break;
		case 1208:
			festivalName = festivalName + "腊八节";
			break;
		case 1223:
			festivalName = festivalName + "小年";
			break;
		case 1230:
			festivalName = festivalName + "除夕";
			break;
		}
		return festivalName;
	}
	/**
	 * Keeps only entries whose date and status are both present and non-null; other entries are
	 * silently skipped.
	 */
	public static Map<String, HolidayModel> parseHolidays(JSONArray array) throws JSONException {
		Map<String,HolidayModel> HolidayModels = new HashMap<String,HolidayModel>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject holidayObject = array.getJSONObject(i);
			if (holidayObject.has("date") && !holidayObject.isNull("date")
					&& holidayObject.has("status") && !holidayObject.isNull("status")) {
				HolidayModel holidayModel = new HolidayModel();
				holidayModel.setDate(holidayObject.getString("date"));
				holidayModel.setStatus(holidayObject.getInt("status"));
				// remark is read with getString, so an entry without it throws JSONException and
				// aborts the whole parse.
				holidayModel.setTitle(holidayObject.getString("remark"));
				// A repeated date overwrites the earlier entry, so the last one in the array wins.
				HolidayModels.put(holidayObject.getString("date"), holidayModel);
			}
		}

		return HolidayModels;
	}
	public int getHolidayStatus(Calendar date){
		return getHolidayStatus(date.getTime());
	}
	/**
	 * 获取假期状态
	 * @param date
	 * @return 缓存中该日期的状态，无数据时返回0
	 */
	public int getHolidayStatus(Date date) {
		if (holidayCache != null) {
			// Lookup keys are formatted as yyyy-MM-dd with Locale.US digits, so only feed dates
			// written in exactly that form are ever found. A null cache or an absent date yields
			// 0.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			String dateStr = sdf.format(date);
			HolidayModel holidayModel = holidayCache.get(dateStr);
			if(holidayModel!=null){
				return holidayModel.getStatus();
			}
		}
		return 0;
	}

	public Map<String, HolidayModel> getHolidayCache() {
		return holidayCache;
	}

	public void updateHolidayData(Context context,String data) {
		try {
			JSONObject response = new JSONObject(data);
			JSONArray jsonArray = response.getJSONArray("data");
			Map<String,HolidayModel> holidays = parseHolidays(jsonArray);
			// The file is written before the in-memory map is swapped, so the next process start
			// loads the same data. On JSONException neither is changed and no broadcast is sent.
			ObjectFileStore.writeObject(holidays, "data/data/com.sollerix.coco/files/holiday_data_cache");
			holidayCache = holidays;
			//通知刷新
			Intent intent = new Intent("coco.action.holiday.change");
			// Receivers of this action are expected to requery getHolidayStatus.
			context.sendBroadcast(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Takes a zero-based month and the month length found by getLunarFestivalDay. It applies the
	 * same 12/29-to-1230 rule as getLunarFestival, but some labels are shorter.
	 */
	public String getLunarFestivalByDate(int month, int day,
			int lastDay) {
		String festivalName = "";
		int code = (month + 1) * 100;
		if (month + 1 == 12 && day == 29) {
			if (lastDay == 29)
				day = 30;
		}
		code += day;
		switch (code) {
		case 101:
			festivalName = festivalName + "春节";
			break;
		case 115:
			festivalName = festivalName + "元宵节";
			break;
		case 202:
			festivalName = festivalName + "龙抬头";
			break;
		case 505:
			festivalName = festivalName + "端午节";
			break;
		case 707:
			festivalName = festivalName + "七夕";
			break;
		case 715:
			festivalName = festivalName + "中元节";
			break;
		case 815:
			festivalName = festivalName + "中秋节";
			break;
		case 909:
			festivalName = festivalName + "重阳节";
			break;
		case 1208:
			festivalName = festivalName + "腊八";
			break;
		case 1223:
			festivalName = festivalName + "小年";
			break;
		case 1230:
			festivalName = festivalName + "除夕";
			break;
		}
		return festivalName;
	}

	/**
	 * 通过月份（从0开始）、日期和星期判断公历节日
	 * @param month
	 * @param day
	 * @param week
	 * @return
	 */
	
	public String getSolarFestivalByDate(int month, int day, int week) {
		String solarfestival = "";
		// month is zero-based and week is a Calendar.DAY_OF_WEEK value. Unlike getFestivalName,
		// the weekday rules below append to the switch result rather than replace it.
		int code = (month + 1) * 100 + day;
		switch (code) {
		case 101:
			solarfestival = solarfestival + "元旦";
			break;
		case 214:
			solarfestival = solarfestival + "情人节";
			break;
		case 308:
			solarfestival = solarfestival + "妇女节";
			break;
		case 312:
			solarfestival = solarfestival + "植树节";
			break;
		case 401:
			solarfestival = solarfestival + "愚人节";
			break;
		case 501:
			solarfestival = solarfestival + "劳动节";
			break;
		case 504:
			solarfestival = solarfestival + "青年节";
			break;
		case 601:
			solarfestival = solarfestival + "儿童节";
			break;
		case 701:
			solarfestival = solarfestival + "建党";
			break;
		case 707:
			solarfestival = solarfestival + "抗战";
			break;
		case 801:
			solarfestival = solarfestival + "建军节";
			break;
		case 910:
			solarfestival = solarfestival + "教师节";
			break;
		case 1001:
			solarfestival = solarfestival + "国庆节";
			break;
		case 1031:
			solarfestival = solarfestival + "万圣夜";
			break;
		case 1101:
			solarfestival = solarfestival + "万圣节";
			break;
		case 1111:
			solarfestival = solarfestival + "光棍节";
			break;
		case 1224:
			solarfestival = solarfestival + "平安夜";
			break;
		case 1225:
			solarfestival = solarfestival + "圣诞节";
			break;
		}
		if (month == 4 && week == 1 && day > 7 && day < 15) {// 母亲节
			solarfestival = solarfestival + "母亲节";
			return solarfestival;
		}
		if (month == 5 && week == 1 && day > 14 && day < 22) {// 父亲节
			solarfestival = solarfestival + "父亲节";
			return solarfestival;
		}
		if (month == 10 && week == 5 && day > 21 && day < 29) {
			solarfestival = solarfestival + "感恩节";
			return solarfestival;
		}
		return solarfestival;
	}
}
