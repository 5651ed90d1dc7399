/*
 * Builds the list of anniversary items away from the caller: loadCommemorations starts a
 * progress-dialog task that reads anniversary records from BirthdayAlarmManager, turns each record
 * whose flags value is positive into a CommemorationItem, sorts the items with ItemDateComparator
 * and passes them to the caller's ListCallback when the dialog is dismissed. Each item gets a
 * countdown title, date and weekday text, a solar or lunar date tag with the other calendar's date
 * in parentheses, and an elapsed-days description. A record's alertMinutes, attendance and flags
 * values are used as year, month and day throughout. Results reach the caller only through the
 * callback.
 */
package com.sollerix.coco.mvp.commemoration.commemorationlist;

import android.content.Context;
import android.text.TextUtils;

import birthday.alarm.BirthdayAlarmManager;
import birthday.alarm.NextBirthdayCalculator;
import app.event.model.EventRecord;
import app.util.DateTextHelper;
import com.sollerix.coco.R;
import com.sollerix.coco.entities.LunarConverter;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class CommemorationListModel
        implements CommemorationListCallbacks {

    private Context context;

    public CommemorationListModel(Context context) {
        this.context = context;
    }

    /**
     * Each call builds and runs a new task, so the callback passed here receives the list from
     * that run only.
     */
    public void loadCommemorations(ListCallback callback) {
        LoadCommemorationsTask task = new LoadCommemorationsTask(context, callback);
        task.execute();
    }

    /**
     * Runs the record-to-item conversion in doInBackground behind a progress dialog that shows the
     * list_loading message, then forwards the result from dismissDialog.
     */
    class LoadCommemorationsTask
            extends ProgressDialogTask<Integer, Integer, List<CommemorationItem>> {

        private Context taskContext;

        private ListCallback callback;

        /**
         * Fetched once in the constructor, so every run of doInBackground reads from the same
         * BirthdayAlarmManager instance.
         */
        private BirthdayAlarmManager database;

        public LoadCommemorationsTask(Context context, ListCallback callback) {
            super(context);
            this.taskContext = context;
            database = BirthdayAlarmManager.getInstance(this.taskContext);
            this.callback = callback;
            setMessage(R.string.list_loading);
        }

        @Override
        protected List<CommemorationItem> doInBackground(Integer... integers) {
            // One Calendar is shared by every record, so all countdowns are measured from the same
            // moment.
            Calendar dateCalendar = Calendar.getInstance();
            List<CommemorationItem> items = new ArrayList<>();
            NextBirthdayCalculator mNextBirthdayCal;

            for (EventRecord eventRecord : database.getAnniversaries()) {
                // Records whose flags value, used below as the day, is zero or less are skipped
                // and produce no item.
                if (eventRecord.getFlags() > 0) {
                    // Only a status of "L", in either case, marks a lunar record; any other status
                    // is formatted as solar.
                    boolean isLunar = eventRecord.getStatus().equalsIgnoreCase("L");
                    CommemorationItem item = new CommemorationItem();
                    item.setId(eventRecord.getId());
                    StringBuilder content = new StringBuilder();
                    mNextBirthdayCal = new NextBirthdayCalculator(dateCalendar, eventRecord);
                    // The title starts with a word for 0, 1 or 2 days away; any other count is
                    // written as the number followed by days_after, so 5 gives "5" plus that
                    // string.
                    int diff = mNextBirthdayCal.daysUntilBirthday();
                    item.setDaysUntil(diff);
                    if (diff == 0) {
                        content.append(taskContext.getString(R.string.today));
                    } else if (diff == 1) {
                        content.append(taskContext.getString(R.string.tomorrow));
                    } else if (diff == 2) {
                        content.append(taskContext.getString(R.string.after_tomorrow));
                    } else {
                        content.append(diff);
                        content.append(taskContext.getString(R.string.days_after));
                    }
                    // On the day itself, an age of 0 appends a fixed label in place of a count;
                    // any other age, and every non-zero countdown, appends the number plus a fixed
                    // suffix.
                    if (diff == 0) {
                        int age = DateTextHelper.getAgeNow(taskContext, eventRecord.getAlertMinutes(),
                                eventRecord.getAttendance(), eventRecord.getFlags(), isLunar);
                        if (age == 0) {
                            content.append("\u7eaa\u5ff5\u65e5");
                        } else {
                            content.append(age);
                            content.append("\u5468\u5e74");
                        }
                    } else {
                        int age = DateTextHelper.getAgeAfterDays(
                                taskContext,
                                eventRecord.getAlertMinutes(),
                                eventRecord.getAttendance(),
                                eventRecord.getFlags(),
                                isLunar);
                        content.append(age);
                        content.append("\u5468\u5e74");
                    }
                    item.setTitle(content.toString());

                    // 设置日期
                    item.setDateText(DateTextHelper.getMonthDayText(taskContext, diff));
                    item.setWeekdayText(DateTextHelper.getWeekdayName(taskContext, diff));
                    item.setRemark(eventRecord.getLocation());
                    // Stays at the current time when alertMinutes is zero or less, because it is
                    // only reset to the event's date inside the branches below.
                    Calendar selectCal = Calendar.getInstance();
                    String tag;
                    if (isLunar) {
                        String lunarStr = "";
                        // The converter gets attendance plus one, and its returned month is
                        // reduced by one before Calendar.set, which counts months from 0.
                        if (eventRecord.getAlertMinutes() > 0) {
                            int[] calculates = LunarConverter.lunarToSolar(eventRecord.getAlertMinutes(),
                                    eventRecord.getAttendance() + 1, eventRecord.getFlags());
                            int year = calculates[0];
                            int month = calculates[1] - 1;
                            int day = calculates[2];
                            selectCal.set(year, month, day, 0, 0, 0);
                            // Passing !isLunar formats this converted date in the opposite
                            // calendar from the record itself.
                            lunarStr = DateTextHelper.getDateText(taskContext,
                                    year, month, day, !isLunar);

                            // Cuts the text up to and including the first character of the year
                            // marker, so "2024Y3M5D" with marker "Y" becomes "3M5D"; if no marker
                            // is found the text is kept whole.
                            int index = lunarStr.indexOf(taskContext.getResources().getString(R.string.text_year_button_right));
                            if (index > -1) {
                                lunarStr = lunarStr.substring(index + 1, lunarStr.length());
                            }
                        }
                        // The lunar tag is a fixed prefix plus the record's own date, with the
                        // converted solar date added in parentheses only when one was produced.
                        tag = "\u519c\u5386" + DateTextHelper.getDateText(
                                taskContext, eventRecord.getAlertMinutes(), eventRecord.getAttendance(),
                                eventRecord.getFlags(), isLunar);
                        if (!TextUtils.isEmpty(lunarStr)) {
                            tag += "(" + lunarStr + ")";
                        }
                    } else {
                        String lunarStr = "";
                        if (eventRecord.getAlertMinutes() > 0) {
                            // This calendar is set to 09:00 with milliseconds cleared and is used
                            // only for the lunar conversion; selectCal gets the same date at
                            // midnight.
                            Calendar cal = Calendar.getInstance();
                            cal.set(eventRecord.getAlertMinutes(), eventRecord.getAttendance(), eventRecord.getFlags(),
                                    9, 0, 0);
                            cal.set(Calendar.MILLISECOND, 0);
                            selectCal.set(eventRecord.getAlertMinutes(), eventRecord.getAttendance(), eventRecord.getFlags(),
                                    0, 0, 0);
                            LunarDate lunarDate = new LunarDate(cal);
                            int year = lunarDate.getLunarYear();
                            int month = lunarDate.getLunarMonth();
                            int day = lunarDate.getLunarDay();
                            lunarStr = DateTextHelper.getDateText(taskContext,
                                    year, month, day, !isLunar);

                            int index = lunarStr.indexOf(taskContext.getResources().getString(R.string.text_year_button_right));
                            if (index > -1) {
                                lunarStr = lunarStr.substring(index + 1, lunarStr.length());
                            }
                        }
                        // The solar tag is the record's own date, with the lunar date added in
                        // parentheses behind a fixed prefix only when alertMinutes is positive.
                        tag = DateTextHelper.getDateText(taskContext,
                                eventRecord.getAlertMinutes(), eventRecord.getAttendance(), eventRecord.getFlags(), isLunar);
                        if (!TextUtils.isEmpty(lunarStr)) {
                            tag += "(\u519c\u5386" + lunarStr + ")";
                        }
                    }
                    item.setTag(tag);
                    // Counts the days between the event's own date and now; a result of 0 gives a
                    // fixed same-day text, and any other count, such as 365, is placed between a
                    // fixed prefix and suffix.
                    int diffDay = DateUtils.getDaysBetween(selectCal, Calendar.getInstance());
                    if (diffDay == 0) {
                        item.setDescription("\u7eaa\u5ff5\u65e5\u5f53\u5929");
                    } else {
                        item.setDescription("\u5df2\u7ecf" + diffDay + "\u5929");
                    }
                    items.add(item);
                }
            }
            // Sorting uses ItemDateComparator, so the order on screen is whatever that comparator
            // defines.
            Collections.sort(items, new ItemDateComparator(this));
            return items;
        }

        /**
         * The callback runs only after the superclass has dismissed the dialog, so the dialog is
         * already closed when the list is handed on.
         */
        @Override
        protected void dismissDialog(List<CommemorationItem> commemorationItems) {
            super.dismissDialog(commemorationItems);
            callback.onLoaded(commemorationItems);
        }
    }
}
