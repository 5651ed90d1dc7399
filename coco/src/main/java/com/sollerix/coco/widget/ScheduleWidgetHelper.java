/*
 * Static helpers that fill a schedule widget's RemoteViews. renderSchedules splits a list of
 * ScheduleItem into pages of five fixed row slots, labels each row through getDayLabel and shows a
 * page index. getTitleText builds the header text from festival and day-label lookups, and the
 * click binders wire a view id to an activity launch or a broadcast. Paging state lives in static
 * fields, so every widget drawn through this class shares the page count and the id string of the
 * last page rendered.
 */
package com.sollerix.coco.widget;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.sollerix.coco.R;
import com.sollerix.coco.entities.CalendarEventProvider;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.manager.HolidayManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ScheduleWidgetHelper {
    /**
     * Number of five-row pages from the last non-empty list; an empty list leaves it as it was.
     */
    private static int pageCount = 1;
    /**
     * Ids of the rows on the page last rendered, each followed by a comma, so ids 7 and 9 produce
     * "7,9,".
     */
    private static String scheduleIds = "";

    @SuppressLint("SimpleDateFormat")
    public static void renderSchedules(RemoteViews remoteViews,
                                       Context context,
                                       Calendar today,
                                       List<ScheduleItem> ScheduleItemList,
                                       String tabItem,
                                       int page) {

        // The five arrays are parallel: slot j in each names a part of the same row, so they must
        // keep length five and the same order, matching the row limit in the paging arithmetic
        // below.
        int[] scheduleViewResIds = {
                R.id.schedule1,
                R.id.schedule2,
                R.id.schedule3,
                R.id.schedule4,
                R.id.schedule5
        };

        int[] scheduleTimeResIds = {
                R.id.sched_1_text_time,
                R.id.sched_2_text_time,
                R.id.sched_3_text_time,
                R.id.sched_4_text_time,
                R.id.sched_5_text_time
        };

        int[] scheduleReminderIcons = {
                R.id.reminder_icon_1,
                R.id.reminder_icon_2,
                R.id.reminder_icon_3,
                R.id.reminder_icon_4,
                R.id.reminder_icon_5
        };

        int[] scheduleNotesResId = {
                R.id.sched_1_text_note,
                R.id.sched_2_text_note,
                R.id.sched_3_text_note,
                R.id.sched_4_text_note,
                R.id.sched_5_text_note
        };

        int[] scheduleBGIds = {
                R.id.line1,
                R.id.line2,
                R.id.line3,
                R.id.line4,
                R.id.line5
        };

        // Nothing to show: clear the page index, hide both paging arrows and the add button, and
        // return without touching the row slots.
        if (com.funambol.util.r.a(tabItem) || ScheduleItemList == null) {
            remoteViews.setTextViewText(R.id.schedule_page_index, "");
            remoteViews.setViewVisibility(R.id.widget_btn_reduce, View.GONE);
            remoteViews.setViewVisibility(R.id.widget_btn_add, View.GONE);
            remoteViews.setViewVisibility(R.id.wdget_button_add, View.GONE);
            return;
        } else {
            remoteViews.setViewVisibility(R.id.wdget_button_add, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.widget_btn_reduce, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.widget_btn_add, View.VISIBLE);
        }

        // Ceiling of size/5, e.g. 12 items give 12/5+1 = 3 pages while 10 give exactly 2.
        if (ScheduleItemList.size() > 0)
            pageCount = ScheduleItemList.size() % 5 == 0 ? ScheduleItemList.size() / 5 : (ScheduleItemList.size() / 5) + 1;

        // Clamp the requested page to the last one, e.g. page 5 with 3 pages becomes 2; a single
        // page always resets to 0.
        if (pageCount == 1) {
            page = 0;
        } else if (page >= pageCount - 1) {
            page = pageCount - 1;
        }

        // Five rows, except on the last page of a list whose size is not a multiple of five, e.g.
        // 12 items on page 2 give 12%5 = 2 rows; an empty list gives 0, so no row is filled.
        int rows = ScheduleItemList.size() > 0 ? 5 : 0;
        if (page == pageCount - 1 && ScheduleItemList.size() % 5 != 0)
            rows = ScheduleItemList.size() % 5;


        scheduleIds = "";
        // i walks the list from the page's first item while j walks the slot arrays from 0, e.g.
        // page 2 of 12 items puts items 10 and 11 into slots 0 and 1.
        for (int i = page * 5 + 0, j = 0; i < page * 5 + rows; i++, j++) {
            ScheduleItem item = ScheduleItemList.get(i);
            remoteViews.setViewVisibility(scheduleViewResIds[j], View.VISIBLE);
            remoteViews.setViewVisibility(R.id.schedule_page_index, View.VISIBLE);

            Date scheduleTime = ScheduleItemList.get(i).getDate();
            // The date becomes text only to be reparsed by getDayLabel, which splits it on dashes
            // into three numbers.
            String date = new SimpleDateFormat("yyyy-M-dd").format(scheduleTime);
            String time = "";

            // All-day items get no time, so their note text starts with a single space.
            if (!ScheduleItemList.get(i).isAllDayEvent) {
                String hour = DateUtil.padTwoDigits(scheduleTime.getHours());
                String min = DateUtil.padTwoDigits(scheduleTime.getMinutes());
                time = hour + ":" + min;
            }
            remoteViews.setTextViewText(scheduleTimeResIds[j], getDayLabel(date, item));
            remoteViews.setViewVisibility(scheduleReminderIcons[j], View.GONE);
            remoteViews.setTextViewText(scheduleNotesResId[j], time + ' ' + ScheduleItemList.get(i).note);
            remoteViews.setInt(scheduleBGIds[j], "setBackgroundResource", R.drawable.widget_new_line);
            scheduleIds += ScheduleItemList.get(i).scheduleId + ",";
            // Completed items get a different note color from pending ones.
            if (ScheduleItemList.get(i).isCompleted) {
                remoteViews.setTextColor(scheduleNotesResId[j], Color.parseColor("#75ffffff"));
            } else {
                remoteViews.setTextColor(scheduleNotesResId[j], Color.parseColor("#ffffff"));
            }
            if (ScheduleItemList.size() != 0) {
                remoteViews.setTextViewText(R.id.schedule_page_index, (page + 1) + "/" + pageCount);
                remoteViews.setViewVisibility(R.id.widget_btn_reduce, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.widget_btn_add, View.VISIBLE);
            } else {
                remoteViews.setTextViewText(R.id.schedule_page_index, "");
                remoteViews.setViewVisibility(R.id.widget_btn_reduce, View.GONE);
                remoteViews.setViewVisibility(R.id.widget_btn_add, View.GONE);
            }
            remoteViews.setImageViewResource(R.id.widget_btn_reduce, R.drawable.widget_left);
            remoteViews.setImageViewResource(R.id.widget_btn_add, R.drawable.widget_right);
        }

        // Hide the slots from rows up to the fifth; INVISIBLE keeps their space in the layout, and
        // background resource 0 removes the row line set on filled slots. With an empty list this
        // loop also clears the page index and hides the arrows.
        for (int i = rows; i < 5; i++) {
            remoteViews.setViewVisibility(scheduleViewResIds[i], View.INVISIBLE);
            remoteViews.setInt(scheduleBGIds[i], "setBackgroundResource", 0);
            if (ScheduleItemList.size() != 0) {
                remoteViews.setTextViewText(R.id.schedule_page_index, (page + 1) + "/" + pageCount);
                remoteViews.setViewVisibility(R.id.widget_btn_reduce, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.widget_btn_add, View.VISIBLE);
            } else {
                remoteViews.setTextViewText(R.id.schedule_page_index, "");
                remoteViews.setViewVisibility(R.id.widget_btn_reduce, View.GONE);
                remoteViews.setViewVisibility(R.id.widget_btn_add, View.GONE);
            }
        }
    }

    /**
     * Returns nothing: it makes intent launch an activity when view id is tapped, then pushes
     * remoteViews to every widget instance of provider cls. Request code 0 with
     * FLAG_UPDATE_CURRENT replaces the extras of an equal pending intent already held instead of
     * making a new one.
     */
    public static void getActivity(Context context, Class<?> cls, Intent intent,
                                   RemoteViews remoteViews, int id) {
        ComponentName me = new ComponentName(context, cls);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(id, pending);
        manager.updateAppWidget(me, remoteViews);
    }

    /**
     * Turns a yyyy-M-dd string into the row label: type 2 and 3 items always get their fixed
     * birthday or anniversary label, others get today, tomorrow or the day after for offsets 0 to
     * 2, and MM/dd beyond that.
     */
    public static final String getDayLabel(String date, ScheduleItem item) {
        String[] _arr = date.split("-");
        Calendar ca = Calendar.getInstance();
        // If the string does not split into three parts, ca keeps the current moment instead of a
        // parsed date.
        if (_arr.length == 3) {
            ca.set(Integer.parseInt(_arr[0]), Integer.parseInt(_arr[1]) - 1, Integer.parseInt(_arr[2]), 0, 0, 0);
        }

        Calendar tody = Calendar.getInstance();
        tody.set(Calendar.HOUR_OF_DAY, 0);
        tody.set(Calendar.MINUTE, 0);
        tody.set(Calendar.SECOND, 0);

        // Whole days since the epoch by integer division of milliseconds; dayAlter is their
        // difference, so an item dated tomorrow gives 1.
        long userDate = ca.getTime().getTime() / 86400000;
        long currDate = tody.getTime().getTime() / 86400000;

        long dayAlter = userDate - currDate;
        String __str = "";
        if (dayAlter == 0x00) {
            if (item.type == 2) {
                __str = "生日";
            } else if (item.type == 3) {
                __str = "纪念日";
            } else {
                __str = "今天";
            }
        } else if (dayAlter == 1) {
            if (item.type == 2) {
                __str = "生日";
            } else if (item.type == 3) {
                __str = "纪念日";
            } else {
                __str = "明天";
            }
        } else if (dayAlter == 2) {
            if (item.type == 2) {
                __str = "生日";
            } else if (item.type == 3) {
                __str = "纪念日";
            } else {
                __str = "后天";
            }
        } else {
            if (item.type == 2) {
                __str = "生日";
            } else if (item.type == 3) {
                __str = "纪念日";
            } else {
                // Calendar months start at 0, so a month index of 2 shows as 03.
                __str = DateUtil.padTwoDigits(ca.get(Calendar.MONTH) + 1) + "/"
                        + DateUtil.padTwoDigits(ca.get(Calendar.DATE));
            }
        }

        return __str;
    }

    /**
     * Only type 2 yields text, the parsed date as MM/dd; any other type returns an empty string.
     */
    public static String getDateText(String date, int type){
        String[] _arr = date.split("-");
        Calendar ca = Calendar.getInstance();
        if (_arr.length == 3) {
            ca.set(Integer.parseInt(_arr[0]), Integer.parseInt(_arr[1]) - 1, Integer.parseInt(_arr[2]), 0, 0, 0);
        }

        String dateText = "";
        if(type == 2)
            dateText = DateUtil.padTwoDigits(ca.get(Calendar.MONTH) + 1) + "/"
                    + DateUtil.padTwoDigits(ca.get(Calendar.DATE));

        return dateText;
    }

    /**
     * Passes Calendar.DAY_OF_WEEK, 1 for Sunday through 7 for Saturday, to DateUtil.getWeekName.
     */
    public static String getWeekdayName(Calendar c){
        return DateUtil.getWeekName(c.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * A solar festival takes priority over a lunar one, then the provider's label for the day is
     * appended. Each part gets a leading space that substring(1) removes, so festival F and label
     * L give " F L" and then "F L"; with neither, the lunar date's display text is used.
     */
    public static String getTitleText(Context context, Calendar today, LunarDate lunarDate){
        String tabItem = "";
        HolidayManager holidayManager = HolidayManager.getInstance();
        String lunarFestivalDay = holidayManager.getLunarFestivalDay(lunarDate);
        String solarFestival = holidayManager.getSolarFestival(today);
        if(!solarFestival.equals("")){
            tabItem += " " + solarFestival;
        } else if (!lunarFestivalDay.equals("")) {
            tabItem += " " + lunarFestivalDay;
        }

        CalendarEventProvider mCalendarEventProvider = new CalendarEventProvider(context);
        String temp = mCalendarEventProvider.getDayLabelOf(today.getTime());
        if (!temp.equals("")) tabItem += " " + temp;
        if (tabItem.length() > 0) tabItem = tabItem.substring(1);
        else {
            tabItem = lunarDate.getDisplayText();
        }

        return tabItem;
    }

    /**
     * Reads the API level from the string field Build.VERSION.SDK, falling back to 0 if it is not
     * a number.
     */
    public static int getSdkVersion() {
        int API_LEVEL = 0;
        try {
            API_LEVEL = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
        }
        return API_LEVEL;
    }

    /**
     * 绑定布局的点击广播事件
     */
    public static void bindBroadcastClick(Context context, Class<?> cls,
                                          String action, RemoteViews remoteViews, int id) {
        // Explicit broadcast to cls carrying action; with request code and flags 0 Android reuses
        // a pending intent for an equal intent, so the action keeps bindings for different actions
        // apart.
        Intent intent = new Intent();
        intent.setClass(context, cls);
        intent.setAction(action);
        remoteViews.setOnClickPendingIntent(id, PendingIntent.getBroadcast(context, 0, intent, 0));
    }
}
