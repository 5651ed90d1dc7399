/*
 * Reads festival categories and festivals from FestivalDatabase, and finds the festivals of chosen
 * categories that fall within a date range. One repository per process is built from the
 * application context. The category methods return whole tables. getFestivals turns the range into
 * a single SQL selection with five alternatives: dated Gregorian festivals, solar terms, lunar
 * festivals with leap-month handling, and the Nth or Nth-from-last weekday of a month. Each cursor
 * goes to a matching read method, which copies its rows into model objects and closes it.
 */
package com.sollerix.coco.manager;

import android.content.Context;
import android.database.Cursor;

import com.sollerix.coco.d.a.a.FestivalDatabase;
import com.sollerix.coco.data.festival.model.Category;
import com.sollerix.coco.data.festival.model.Festival;
import com.sollerix.coco.data.festival.model.LargeCategory;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.nd.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 节日仓库，提供节日数据以及相关操作。
 */
public class FestivalRepository {
    private FestivalDatabase database;

    private Context context;
    /**
     * volatile, so a thread that skips the synchronized block in getInstance still sees a fully
     * constructed repository.
     */
    private static volatile FestivalRepository instance;

    private FestivalRepository(Context context) {
        this.context = context;
        database = FestivalDatabase.getInstance(context);
    }

    /**
     * 获取实例
     *
     * @param context 上下文
     * @return 节日仓库实例
     */
    public static FestivalRepository getInstance(Context context) {
        // Double-checked locking: the outer check avoids locking once the instance exists, and the
        // inner check stops two threads that both saw null from building two repositories. Only
        // the application context from the first call is kept; later contexts are ignored.
        if (instance == null) {
            synchronized (FestivalRepository.class) {
                if (instance == null) {
                    instance = new FestivalRepository(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Copies each row into a LargeCategory, setting only fields whose column exists (an index of
     * -1 means the column is absent). A null or empty cursor yields an empty list, and any
     * non-null cursor is closed.
     */
    private List<LargeCategory> readLargeCategories(Cursor cursor) {
        List<LargeCategory> list = new ArrayList<>();

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                // 获取字段索引
                int idIndex = cursor.getColumnIndex("_id");
                int nameIndex = cursor.getColumnIndex("name");

                LargeCategory largeCategory;

                // 移动到第一行
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    largeCategory = new LargeCategory();

                    // 读取数据
                    if (idIndex != -1) {
                        int id = cursor.getInt(idIndex);
                        largeCategory.setId(id);
                    }
                    if (nameIndex != -1) {
                        String name = cursor.getString(nameIndex);
                        largeCategory.setName(name);
                    }

                    list.add(largeCategory);
                    cursor.moveToNext();
                }

            }

            // 关闭游标，避免内存泄漏
            cursor.close();
        }

        return list;
    }

    public List<LargeCategory> getLargeCategories() {
        Cursor cursor = database.query("large_categories", null, null, null, "_id ASC ");
        return readLargeCategories(cursor);
    }

    /**
     * 将游标中的数据读取到列表中
     *
     * @param cursor 游标
     * @return 列表
     */
    private List<Festival> readFestivals(Cursor cursor) {
        // year, day_of_month, day_of_week_in_month and day_of_week are read as text and parsed
        // only when not NULL, so a NULL leaves that Festival field unset. Which of these are NULL
        // is what separates the festival kinds that getFestivals matches. Non-numeric text in
        // these columns makes Integer.parseInt throw NumberFormatException.
        List<Festival> list = new ArrayList<>();

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                // 获取字段索引
                int idIndex = cursor.getColumnIndex("_id");
                int nameIndex = cursor.getColumnIndex("name");
                int shortNameIndex = cursor.getColumnIndex("short_name");
                int calendarTypeIndex = cursor.getColumnIndex("calendar_type");
                int yearIndex = cursor.getColumnIndex("year");
                int monthIndex = cursor.getColumnIndex("month");
                int dayOfMonthIndex = cursor.getColumnIndex("day_of_month");
                int dayOfWeekInMonthIndex = cursor.getColumnIndex("day_of_week_in_month");
                int dayOfWeekIndex = cursor.getColumnIndex("day_of_week");
                int affiliateIdIndex = cursor.getColumnIndex("affiliate_category_id");
                int priorityIndex = cursor.getColumnIndex("priority");

                Festival festival;

                // 移动到第一行
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    festival = new Festival();

                    // 读取数据
                    if (idIndex != -1) {
                        int id = cursor.getInt(idIndex);
                        festival.setId(id);
                    }
                    if (nameIndex != -1) {
                        String name = cursor.getString(nameIndex);
                        festival.setName(name);
                    }
                    if (shortNameIndex != -1) {
                        String shortName = cursor.getString(shortNameIndex);
                        festival.setShortName(shortName);
                    }
                    if (calendarTypeIndex != -1) {
                        String calendarType = cursor.getString(calendarTypeIndex);
                        festival.setCalendarType(calendarType);
                    }
                    if (yearIndex != -1) {
                        String yearStr = cursor.getString(yearIndex);
                        if (yearStr != null) {
                            int year = Integer.parseInt(yearStr);
                            festival.setYear(year);
                        }
                    }
                    if (monthIndex != -1) {
                        int month = cursor.getInt(monthIndex);
                        festival.setMonth(month);
                    }
                    if (dayOfMonthIndex != -1) {
                        String dayOfMonthStr = cursor.getString(dayOfMonthIndex);
                        if (dayOfMonthStr != null) {
                            int dayOfMonth = Integer.parseInt(dayOfMonthStr);
                            festival.setDay(dayOfMonth);
                        }
                    }
                    if (dayOfWeekInMonthIndex != -1) {
                        String dayOfWeekInMonthStr = cursor.getString(dayOfWeekInMonthIndex);
                        if (dayOfWeekInMonthStr != null) {
                            int dayOfWeekInMonth = Integer.parseInt(dayOfWeekInMonthStr);
                            festival.setWeekOfMonth(dayOfWeekInMonth);
                        }
                    }
                    if (dayOfWeekIndex != -1) {
                        String dayOfWeekStr = cursor.getString(dayOfWeekIndex);
                        if (dayOfWeekStr != null) {
                            int dayOfWeek = Integer.parseInt(dayOfWeekStr);
                            festival.setWeekday(dayOfWeek);
                        }

                    }
                    if (affiliateIdIndex != -1) {
                        int affiliateCategoryId = cursor.getInt(affiliateIdIndex);
                        festival.setAffiliateCategoryId(affiliateCategoryId);
                    }
                    if (priorityIndex != -1) {
                        int priority = cursor.getInt(priorityIndex);
                        festival.setPriority(priority);
                    }

                    list.add(festival);
                    cursor.moveToNext();
                }

            }

            // 关闭游标，避免内存泄漏
            cursor.close();
        }

        return list;
    }


    public List<Category> getCategories() {
        Cursor cursor = database.query("categories", null, null, null, "_id ASC ");
        List<Category> list = readCategories(cursor);

        return list;
    }

    /**
     * Returns festivals of the given categories that fall between start and end inclusive, ordered
     * by priority ascending. Only dated Gregorian rows compare years; the recurring kinds compare
     * month and day, or week position, alone.
     */
    public List<Festival> getFestivals(List<Integer> categories, Calendar start, Calendar end) {
        // 类别为空时直接返回空列表
        if (categories.size() == 0) {
            // Besides skipping the query, this return keeps the comma removal below from calling
            // deleteCharAt(-1), which would throw on an empty list.
            return new ArrayList<>();
        }

        Calendar startTime = (Calendar) start.clone();
        Calendar endTime = (Calendar) end.clone();

        // Builds the IN list: categories [3, 5] give "(3,5," then the trailing comma is removed
        // and ")" appended, giving "(3,5)".
        StringBuilder stringBuilder = new StringBuilder("(");
        for (int number : categories) {
            stringBuilder.append(number);
            stringBuilder.append(",");
        }
        // 删除最后一个逗号
        stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
        stringBuilder.append(")");
        // The Gregorian clause that follows matches rows with a year by comparing (year, month,
        // day) field by field against both ends; Calendar.MONTH is zero-based, hence the +1. For a
        // start of 2024-03-15 it accepts year > 2024, or 2024 with month > 3, or March 2024 with
        // day >= 15. The solar-term clause applies the same comparison to month and day only, for
        // year-less rows of calendar_type "S".
        String categoriesStr = stringBuilder.toString();
        // 阳历节日，不受闰月影响
        String gregorianClause =
                "(year IS NOT NULL " +
                        " AND day_of_month IS NOT NULL " +
                        " AND ((year > " + startTime.get(Calendar.YEAR) +
                        " OR (year = " + startTime.get(Calendar.YEAR) +
                        " AND month > " + (startTime.get(Calendar.MONTH) + 1) + ")" +
                        " OR (year = " + startTime.get(Calendar.YEAR) +
                        " AND month = " + (startTime.get(Calendar.MONTH) + 1) +
                        " AND day_of_month >= " + startTime.get(Calendar.DATE) + ")" +
                        ") AND (year < " + endTime.get(Calendar.YEAR) +
                        " OR (year = " + endTime.get(Calendar.YEAR) +
                        " AND month < " + (endTime.get(Calendar.MONTH) + 1) + ")" +
                        " OR (year = " + endTime.get(Calendar.YEAR) +
                        " AND month = " + (endTime.get(Calendar.MONTH) + 1) +
                        " AND day_of_month <= " + endTime.get(Calendar.DATE) + ")" +
                        ")" +
                        "))";

        // 阳历节气，不受闰月影响
        String solarTermClause =
                "(year IS NULL " +
                        " AND day_of_month IS NOT NULL " +
                        " AND calendar_type = \"S\"" +
                        " AND ((month > " + (startTime.get(Calendar.MONTH) + 1) + "" +
                        " OR (month = " + (startTime.get(Calendar.MONTH) + 1) + "" +
                        " AND day_of_month >= " + startTime.get(Calendar.DATE) + "))" +
                        join(startTime.get(Calendar.MONTH), endTime.get(Calendar.MONTH)) +
                        "(month < " + (endTime.get(Calendar.MONTH) + 1) + "" +
                        " OR (month = " + (endTime.get(Calendar.MONTH) + 1) + "" +
                        " AND day_of_month <= " + endTime.get(Calendar.DATE) + "))" +
                        "))";

        // 阴历节日，需要考虑闰月
        String lunarClause;
        // 起始月份
        LunarDate startMonth = new LunarDate(startTime);

        // Lunar bounds are {month, day} pairs, using LunarDate.getMonth() + 1 as the value
        // compared with the month column, which is the same value passed to daysInMonth below.
        int[] months = {startMonth.getMonth() + 1, startMonth.getDay()};
        // 终止月份
        LunarDate endMonth = new LunarDate(endTime);
        int[] monthsLast = {endMonth.getMonth() + 1, endMonth.getDay()};
        // 如果终止日期是闰月
        if (endMonth.isLeap()) {
            // 月份不同时，终止日取该月天数与当前日中的较大值
            if (startMonth.getMonth() != endMonth.getMonth()) {
                // 该月天数
                int monthDay = LunarDate.daysInMonth(endMonth.getYear(), endMonth.getMonth() + 1);
                // 当前日
                int day = endMonth.getDay();
                // The end lies in a leap month and the start in a different month. The ordinary
                // month with the same number comes before the leap month, so it is fully inside
                // the range. The end day is therefore raised to the larger of that month's length
                // and the end day: an end at leap 4/5 with a 30-day month gives an end bound of
                // month 4, day 30.
                int lastDay = monthDay > day ? monthDay : day;
                monthsLast[1] = lastDay;
                lunarClause = buildLunarClause(months, monthsLast, join(months[0], monthsLast[0]));
            } else {
                // 起始日期是闰月/非闰月
                if (startMonth.isLeap()) {
                    // Start and end lie in the same leap month, so only its own days count, and
                    // the plain clause is enough.
                    lunarClause = buildLunarClause(months, monthsLast, join(months[0], monthsLast[0]));
                } else {
                    // 起始日期(非闰月)所在月的天数
                    int monthDay = LunarDate.daysInMonth(startMonth.getYear(), startMonth.getMonth() + 1);
                    // 起始日至月末，以及闰月月初至终止日
                    int[] monthA = {months[0], monthDay};
                    // Start in the ordinary month, end in the leap month with the same number. The
                    // range is the start day to the end of the ordinary month, then day 1 to the
                    // end day; both halves share one month number, so they are ORed. For example,
                    // a start of 4/20 in a 29-day month and an end of leap 4/10 give days 20 to 29
                    // OR days 1 to 10 of month 4.
                    int[] monthB = {monthsLast[0], 1};
                    // 最终结果，考虑到startTime不为闰月的情况
                    lunarClause = "(" +
                            buildLunarClause(months, monthA, "AND") +
                            "OR" +
                            buildLunarClause(monthB, monthsLast, "AND") +
                            ")";
                }
            }
        } else {
            // The end is not in a leap month, so one clause from the start pair to the end pair
            // suffices, and join handles a range that crosses the lunar New Year.
            lunarClause = buildLunarClause(months, monthsLast, join(months[0], monthsLast[0]));
        }


        // 本月第几周，正数
        // 每周为月内第1-7日、第8-14日等，同一周内按相对该月1日星期的偏移比较
        int startFirstWeekday = ((startTime.get(Calendar.DAY_OF_WEEK) - 1) - (startTime.get(Calendar.DATE) - 1) % 7 + 7) % 7;
        // FirstWeekday is the weekday of the month's 1st on a 0-based scale (Calendar.DAY_OF_WEEK
        // minus one, Sunday 0): step back (DATE - 1) % 7 days from today's weekday, adding 7 to
        // stay non-negative. For Friday 2024-03-15: (6 - 1) - 14 % 7 = 5, and 1 March 2024 was a
        // Friday.
        int endFirstWeekday = ((endTime.get(Calendar.DAY_OF_WEEK) - 1) - (endTime.get(Calendar.DATE) - 1) % 7 + 7) % 7;
        // Nth-weekday rows. DAY_OF_WEEK_IN_MONTH is the date's 7-day block (days 1 to 7 are block
        // 1, days 8 to 14 block 2). Within the same block, (day_of_week + 7 - firstWeekday) % 7 is
        // the festival's offset in the block, compared with the boundary date's offset (DATE - 1)
        // % 7, so day_of_week is read on that same 0-based scale. From Friday 2024-03-15 (block 3,
        // offset 0), the third Thursday has offset 6 >= 0 and is kept; it falls on the 21st.
        String positiveWeekClause =
                "(year IS NULL " +
                        " AND day_of_month IS NULL " +
                        " AND day_of_week_in_month > 0 " +
                        " AND ((month > " + (startTime.get(Calendar.MONTH) + 1) +
                        " OR (month = " + (startTime.get(Calendar.MONTH) + 1) +
                        " AND day_of_week_in_month > " + startTime.get(Calendar.DAY_OF_WEEK_IN_MONTH) +
                        ") OR (month = " + (startTime.get(Calendar.MONTH) + 1) +
                        " AND day_of_week_in_month = " + startTime.get(Calendar.DAY_OF_WEEK_IN_MONTH) +
                        " AND (day_of_week + 7 - " + startFirstWeekday + ") % 7 >= " + (startTime.get(Calendar.DATE) - 1) % 7 +
                        "))" +
                        join(startTime.get(Calendar.MONTH), endTime.get(Calendar.MONTH)) +
                        "(month < " + (endTime.get(Calendar.MONTH) + 1) +
                        " OR (month = " + (endTime.get(Calendar.MONTH) + 1) +
                        " AND day_of_week_in_month < " + endTime.get(Calendar.DAY_OF_WEEK_IN_MONTH) +
                        ") OR (month = " + (endTime.get(Calendar.MONTH) + 1) +
                        " AND day_of_week_in_month = " + endTime.get(Calendar.DAY_OF_WEEK_IN_MONTH) +
                        " AND (day_of_week + 7 - " + endFirstWeekday + ") % 7 <= " + (endTime.get(Calendar.DATE) - 1) % 7 +
                        "))))";

        // 本月倒数周，负数
        Calendar minusStart = (Calendar) startTime.clone();
        // Moving on one month, then setting DAY_OF_WEEK together with DAY_OF_WEEK_IN_MONTH 1,
        // lands on the first occurrence of the start's weekday in the following month.
        minusStart.add(Calendar.MONTH, 1);
        minusStart.set(Calendar.DAY_OF_WEEK, startTime.get(Calendar.DAY_OF_WEEK));
        minusStart.set(Calendar.DAY_OF_WEEK_IN_MONTH, 1);
        // The negated day gap divided by 7 ranks the date from the month end: -1 for the last such
        // weekday, -2 for the one before, and so on. If getDaysBetween returns 21 from 2024-03-15
        // to 2024-04-05, weekStart is -3, and 15, 22 and 29 March are the last three Fridays.
        int weekStart = -(DateUtils.getDaysBetween(startTime, minusStart) / 7);

        Calendar minusEnd = (Calendar) endTime.clone();
        minusEnd.add(Calendar.MONTH, 1);
        minusEnd.set(Calendar.DAY_OF_WEEK, endTime.get(Calendar.DAY_OF_WEEK));
        minusEnd.set(Calendar.DAY_OF_WEEK_IN_MONTH, 1);
        int weekEnd = -(DateUtils.getDaysBetween(endTime, minusEnd) / 7);
        // 倒数每周为月末最后1-7日、倒数第8-14日等，同一周内按相对该月末日星期的偏移比较
        int startDaysToEnd = startTime.getActualMaximum(Calendar.DATE) - startTime.get(Calendar.DATE);
        int endDaysToEnd = endTime.getActualMaximum(Calendar.DATE) - endTime.get(Calendar.DATE);
        // DaysToEnd counts the days left until the month's last day, and LastWeekday is that last
        // day's 0-based weekday. For 2024-03-15: 31 - 15 = 16 and (5 + 16) % 7 = 0, a Sunday, as
        // 31 March 2024 was.
        int startLastWeekday = (startTime.get(Calendar.DAY_OF_WEEK) - 1 + startDaysToEnd) % 7;
        int endLastWeekday = (endTime.get(Calendar.DAY_OF_WEEK) - 1 + endDaysToEnd) % 7;
        // Nth-from-last rows. A less negative value is later in the month, so > weekStart means a
        // later block. Within the same block, (lastWeekday + 7 - day_of_week) % 7 is the number of
        // days from the month end. The start bound keeps a row when this is <= daysToEnd % 7, and
        // the end bound when it is >=. For 2024-03-15 (16 % 7 = 2), the third-from-last Friday
        // gives (0 + 7 - 5) % 7 = 2 and is kept.
        String negativeWeekClause =
                "(year IS NULL " +
                        " AND day_of_month IS NULL " +
                        " AND day_of_week_in_month < 0 " +
                        " AND ((month > " + (startTime.get(Calendar.MONTH) + 1) +
                        " OR (month = " + (startTime.get(Calendar.MONTH) + 1) +
                        " AND day_of_week_in_month > " + weekStart +
                        ") OR (month = " + (startTime.get(Calendar.MONTH) + 1) +
                        " AND day_of_week_in_month = " + weekStart +
                        " AND (" + startLastWeekday + " + 7 - day_of_week) % 7 <= " + startDaysToEnd % 7 +
                        "))" +
                        join(startTime.get(Calendar.MONTH), endTime.get(Calendar.MONTH)) +
                        "(month < " + (endTime.get(Calendar.MONTH) + 1) +
                        " OR (month = " + (endTime.get(Calendar.MONTH) + 1) +
                        " AND day_of_week_in_month < " + weekEnd +
                        ") OR (month = " + (endTime.get(Calendar.MONTH) + 1) +
                        " AND day_of_week_in_month = " + weekEnd +
                        " AND (" + endLastWeekday + " + 7 - day_of_week) % 7 >= " + endDaysToEnd % 7 +
                        "))))";

        // The category filter applies to all five alternatives at once.
        String selection = "affiliate_category_id IN " + categoriesStr +
                " AND (" + gregorianClause + " OR " + solarTermClause + " OR " +
                lunarClause + " OR " + positiveWeekClause + " OR " + negativeWeekClause + ")";
        Cursor cursor = database.query("festivals", null, selection, null, "priority ASC ");
        return readFestivals(cursor);
    }

    /*
     * 构建月份间标准的阴历语句
     * @param start 起始时间
     * @param internal 最后时间
     * @param mid 起止条件之间的关联词
     */
    private String buildLunarClause(int[] start, int[] internal, String mid) {
        // Builds the condition (month, day) >= start, then mid, then (month, day) <= internal,
        // over year-less lunar rows. mid comes from join for a normal range, or is "AND" when both
        // pairs lie within one month.
        String LunarClause =
                "(year IS NULL " +
                        " AND day_of_month IS NOT NULL " +
                        " AND calendar_type = \"L\"" +
                        " AND ((month > " + start[0] +
                        " OR (month = " + start[0] +
                        " AND day_of_month >= " + start[1] + "))" +
                        mid +
                        "(month < " + internal[0] +
                        " OR (month = " + internal[0] +
                        " AND day_of_month <= " + internal[1] + "))" +
                        "))";
        return LunarClause;
    }

    /**
     * 将游标中的数据读取到列表中
     *
     * @param cursor 游标
     * @return 列表
     */
    private List<Category> readCategories(Cursor cursor) {
        List<Category> list = new ArrayList<>();

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                // 获取字段索引
                int idIndex = cursor.getColumnIndex("_id");
                int nameIndex = cursor.getColumnIndex("name");
                int affiliateIdIndex = cursor.getColumnIndex("affiliate_large_category_id");
                int priorityIndex = cursor.getColumnIndex("priority");

                Category category;

                // 移动到第一行
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    category = new Category();

                    // 读取数据
                    if (idIndex != -1) {
                        int id = cursor.getInt(idIndex);
                        category.setId(id);
                    }
                    if (nameIndex != -1) {
                        String name = cursor.getString(nameIndex);
                        category.setName(name);
                    }
                    if (affiliateIdIndex != -1) {
                        int affiliateCategoryId = cursor.getInt(affiliateIdIndex);
                        category.setAffiliateLargeCategoryId(affiliateCategoryId);
                    }
                    if (priorityIndex != -1) {
                        int priority = cursor.getInt(priorityIndex);
                        category.setPriority(priority);
                    }

                    list.add(category);
                    cursor.moveToNext();
                }

            }

            // 关闭游标，避免内存泄漏
            cursor.close();
        }

        return list;
    }

    /**
     * 提供sql语句用于判断日期
     *
     * @param startMonth 开始月份
     * @param endMonth   最后月份
     * @return 关联词
     */
    private String join(int startMonth, int endMonth) {
        // Both arguments only need to use the same month base. From March to May, AND requires
        // both bounds to hold. From December to January the range wraps, so OR accepts a date that
        // is after the start or before the end.
        if (startMonth <= endMonth) {
            return "AND";
        } else {
            return "OR";
        }
    }
}
