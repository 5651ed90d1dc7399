/*
 * Holds the month calendar's state, the first day of the shown month and the selected date, and
 * turns user and host actions into calls on PersonalCalendarMonthView. The navigation paths
 * (jumpToDate, jumpToTime, onEditorResult, the move methods and the today reset in
 * showAdOrSelectToday) rewrite both fields and then redraw in the same order: showDate with the
 * month's pager index from DateUtils.getMonthsSinceMin, the yyyy.MM title, then the add button.
 * Refreshes reload the shown month and its two neighbours through a MonthDataLoader, whose results
 * go to a LoadCallbackForwarder. The constructor registers itself with the view, so the view must
 * exist first, and start draws the initial state.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.ads.AdItem;
import app.ads.BackTodayAd;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.messagebox.MessageBoxSync;
import com.sollerix.coco.InfoList.BannerInfoItem;
import com.sollerix.coco.InfoList.InfoItem;
import com.sollerix.coco.InfoList.ScheduleInfoItem;
import com.sollerix.coco.InfoList.TimedInfoItem;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.nd.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Presenter for the month pager. It keeps monthStart (day 1 of the shown month) and selectedDate,
 * and drives the fragment through PersonalCalendarMonthView.
 */
public class MonthCalendarPresenter implements PersonalCalendarMonthPresenter {
    private CalendarScheduleStore calendarHelper;
    private Context context;
    /**
     * Set through firstDayOfMonth everywhere except setDateRange, which copies the calendar that a
     * pager page reports.
     */
    private Calendar monthStart;
    /**
     * Kept as a private copy, because every setter clones its argument, so later changes made by
     * callers don't move the selection.
     */
    private Calendar selectedDate;
    private int firstDayOfWeek;
    private MessageBoxSync messageBox;
    private MonthDataLoader noteInfoLoader;
    /**
     * Formats monthStart into the title as a four-digit year, a dot and a two-digit month such as
     * 03.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM");
    PersonalCalendarMonthView view;

    /**
     * A null calendar starts on the current moment. A given calendar is cloned, so the caller's
     * object stays separate from selectedDate.
     */
    public MonthCalendarPresenter(Context context, PersonalCalendarMonthView view,
                                  Calendar calendar) {
        this.context = context;
        this.view = view;
        this.calendarHelper = new CalendarScheduleStore(this.context);
        if (calendar != null) {
            this.monthStart = firstDayOfMonth(calendar);
            this.selectedDate = (Calendar) calendar.clone();
        } else {
            this.monthStart = firstDayOfMonth(Calendar.getInstance());
            this.selectedDate = Calendar.getInstance();
        }

        this.messageBox = new MessageBoxSync(this.context);
        this.noteInfoLoader = new CalendarMonthDataLoader(this.context);
        // Holds 1 or 2, which are Calendar.SUNDAY and Calendar.MONDAY. The fragment stores it and
        // reads it when it builds its layout.
        this.firstDayOfWeek = firstDayOfWeek();
        // This must reach the fragment before it builds its layout, because onCreateView reads the
        // value for the shadow and for the pager adapter.
        view.setFirstDayOfWeek(this.firstDayOfWeek);
        view.setPresenter(this);
    }

    @Override
    public void openDatePicker() {
        view.showDatePicker(this.selectedDate);
    }


    @Override
    public void showScheduleTab() {
        Intent i = new Intent();
        view.showScheduleTab(i);
    }


    @Override
    public void onTimeChanged() {
        view.updateAddButton(!DateUtils.isToday(this.selectedDate));
    }


    @Override
    public void openDayView() {
        view.showPersonalTab(this.selectedDate);
    }


    @Override
    public void openSearch() {
        Intent i = new Intent();
        view.startSearch(i);
    }

    @Override
    public void loadMonthInfo(Calendar calendar) {
        // The query spans from the start to the end of the week around calendar, as DateUtils
        // computes them for firstDayOfWeek.
        Calendar startDate = DateUtils.getWeekStart(calendar, this.firstDayOfWeek);
        Calendar endDate = DateUtils.getWeekEnd(calendar, this.firstDayOfWeek);
        // weekCount holds the month's pager index. It is the same value that identifies a page in
        // showDate, refreshMonthPage and the view's update methods.
        final int weekCount = DateUtils.getMonthsSinceMin(calendar);
        this.noteInfoLoader.loadMonthInfo(startDate, endDate, new LoadCallbackForwarder(this, weekCount));

    }


    @Override
    public void showWeekTab() {
        view.showWeekTab(this.selectedDate);
    }


    @Override
    public void openMessageBox() {
        Intent i;
        // Logged-in users go straight to the message list. Others get the login prompt with a
        // hint, and its result comes back through request 3 to onLoginResult.
        if (AccountHelper.isLoginEnabled(this.context)) {
            i = new Intent();
            this.view.startMessageList(i);
        } else {
            i = new Intent();
            i.putExtra("hint", "查看消息需要先登录哦");
            this.view.startLoginPrompt(i);
        }

    }


    @Override
    public void refreshSchedules() {
        // Refreshes the shown month, then the next one (+1), then the previous one (+1 - 2 = -1).
        Calendar calendar = (Calendar) this.monthStart.clone();
        // Only the clone moves, so monthStart stays on the shown month. Adding to the field itself
        // would leave it one month back after the -2 step.
        this.loadMonthInfo(calendar);
        calendar.add(Calendar.MONTH, 1);
        this.loadMonthInfo(calendar);
        calendar.add(Calendar.MONTH, -2);
        this.loadMonthInfo(calendar);
    }


    @Override
    public void showThreeDaysTab() {
        view.showThreeDaysTab(this.selectedDate);
    }


    @Override
    public void refreshMessages() {
        // A positive count shows the hint. Zero or a negative count hides it.
        int count = this.messageBox.getMyMessageCount();
        if (count > 0) {
            this.view.showMessageHint(MessageBoxSync.formatCount(count));
        } else {
            this.view.hideMessageHint();
        }

    }


    /**
     * Same three-month reload as refreshSchedules: current month, next month, previous month.
     */
    @Override
    public void refreshBirthdays() {
        Calendar calendar = (Calendar) this.monthStart.clone();
        this.loadMonthInfo(calendar);
        calendar.add(Calendar.MONTH, 1);
        this.loadMonthInfo(calendar);
        calendar.add(Calendar.MONTH, -2);
        this.loadMonthInfo(calendar);
    }


    @Override
    public void showTwoDaysTab() {
        view.showTwoDaysTab(selectedDate);
    }

    /**
     * Reloads the same three months, in the same order, as refreshSchedules.
     */
    @Override
    public void refreshNotes() {
        Calendar calendar = (Calendar) this.monthStart.clone();
        this.loadMonthInfo(calendar);
        calendar.add(Calendar.MONTH, 1);
        this.loadMonthInfo(calendar);
        calendar.add(Calendar.MONTH, -2);
        this.loadMonthInfo(calendar);
    }

    @Override
    public void showMenu() {
        view.showMenu();

    }


    @Override
    public void openEditor() {
        Intent i = new Intent();
        // The editor opens with the primary calendar and the selected time as its start. Its
        // result returns through request 123 to onEditorResult.
        i.putExtra("calendar", this.calendarHelper.getPrimaryCalendarId());
        i.putExtra("starttime", this.selectedDate.getTimeInMillis());
        this.view.startEditor(i);
    }

    @Override
    public long getSelectedTime() {
        // Returns 0 when selectedDate is null.
        return selectedDate != null ? selectedDate.getTimeInMillis() : 0;
    }


    @Override
    public void refreshHolidays() {
        Calendar calendar = (Calendar) this.monthStart.clone();
        this.loadMonthInfo(calendar);
        calendar.add(Calendar.MONTH, 1);
        this.loadMonthInfo(calendar);
        calendar.add(Calendar.MONTH, -2);
        this.loadMonthInfo(calendar);
    }


    @Override
    public void refreshCalendars() {
        Calendar calendar = (Calendar) this.monthStart.clone();
        this.loadMonthInfo(calendar);
        calendar.add(Calendar.MONTH, 1);
        this.loadMonthInfo(calendar);
        calendar.add(Calendar.MONTH, -2);
        this.loadMonthInfo(calendar);
        // Unlike the other refresh methods, this one also re-evaluates the add button.
        view.updateAddButton(!DateUtils.isToday(selectedDate));
    }


    @Override
    public void start() {
        // Repeats refreshMessages' hint logic, then draws the initial month. The fragment calls
        // this from onActivityCreated, after onCreateView has built the pager that showDate needs.
        int count = this.messageBox.getMyMessageCount();
        if (count > 0) {
            this.view.showMessageHint(MessageBoxSync.formatCount(count));
        } else {
            this.view.hideMessageHint();
        }


        this.view.showDate(DateUtils.getMonthsSinceMin(this.monthStart), this.selectedDate);
        this.view.showTitle(this.dateFormat.format(this.monthStart.getTime()));
        view.updateAddButton(!DateUtils.isToday(selectedDate));
    }

    private Calendar firstDayOfMonth(Calendar date) {
        Calendar firstDay = (Calendar) date.clone();
        // Keeps the year and month and sets the day to 1 and the hour, minute and second to 0. For
        // example, the 17th at 14:05:30 becomes the 1st at 00:00:00.
        firstDay.set(firstDay.get(Calendar.YEAR), firstDay.get(Calendar.MONTH), 1, 0, 0, 0);
        return firstDay;
    }

    @Override
    public void showAdOrSelectToday(AdItem adItem) {
        // The ad path runs only when an ad exists and today is already selected. Any other case
        // moves the selection to the current moment.
        if (adItem != null && (DateUtils.isToday(selectedDate))) {
            // An ad with an empty link does nothing.
            if (!TextUtils.isEmpty(adItem.getLinkUrl())) {
                Intent it;
                // An openWith value of 2 hands the link to an external app through ACTION_VIEW.
                // Any other value opens it in the in-app web view with the ad flag set.
                if (adItem.getOpenWith() == 2) {
                    Uri uri = Uri.parse(adItem.getLinkUrl());
                    it = new Intent(Intent.ACTION_VIEW, uri);
                    view.openBrowser(it);
                } else {
                    it = new Intent();
                    it.putExtra("url", adItem.getLinkUrl());
                    it.putExtra("extra_is_show_ad", true);
                    view.openUrl(it);
                }
            }

        } else {
            monthStart = firstDayOfMonth(Calendar.getInstance());
            selectedDate = Calendar.getInstance();
            view.showDate(DateUtils.getMonthsSinceMin(monthStart), selectedDate);
            view.showTitle(dateFormat.format(monthStart.getTime()));
            // false is passed directly because the selection was just set to now, which is today.
            view.updateAddButton(false);

        }

    }


    @Override
    public void jumpToDate(Calendar calendar) {
        // The pager index comes from monthStart, so every day of a month maps to the same page,
        // while selectedDate keeps the exact day and time.
        monthStart = firstDayOfMonth(calendar);
        selectedDate = (Calendar) calendar.clone();
        view.showDate(DateUtils.getMonthsSinceMin(monthStart), selectedDate);
        view.showTitle(dateFormat.format(monthStart.getTime()));
        view.updateAddButton(!DateUtils.isToday(selectedDate));
    }

    @Override
    public void reloadData() {
        // This method does not query the loader. It asks the view to redraw the shown page and its
        // two neighbours, in the order current, next, previous.
        Calendar calendar = (Calendar) monthStart.clone();
        view.refreshMonthPage(DateUtils.getMonthsSinceMin(calendar));
        calendar.add(Calendar.MONTH, 1);
        view.refreshMonthPage(DateUtils.getMonthsSinceMin(calendar));
        calendar.add(Calendar.MONTH, -2);
        view.refreshMonthPage(DateUtils.getMonthsSinceMin(calendar));
    }


    @Override
    public void onEditorResult(int resultCode, Intent data) {
        // A missing or zero start time leaves the view unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            long startTime = data.getLongExtra("RESULT_DATA_STARTTIME", 0L);
            if (startTime != 0L) {
                // The returned start time becomes both the selection and its month, drawn the same
                // way as jumpToDate.
                Calendar date = Calendar.getInstance();
                date.setTimeInMillis(startTime);
                this.monthStart = this.firstDayOfMonth(date);
                this.selectedDate = (Calendar) date.clone();
                view.showDate(DateUtils.getMonthsSinceMin(monthStart), selectedDate);
                view.showTitle(dateFormat.format(monthStart.getTime()));
                view.updateAddButton(!DateUtils.isToday(selectedDate));
            }

        }
    }

    @Override
    public void jumpToTime(long millis) {
        // Builds a calendar in the default time zone from epoch milliseconds, then follows the
        // same redraw sequence as jumpToDate.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        monthStart = firstDayOfMonth(calendar);
        selectedDate = (Calendar) calendar.clone();
        view.showDate(DateUtils.getMonthsSinceMin(monthStart), selectedDate);
        view.showTitle(dateFormat.format(monthStart.getTime()));
        view.updateAddButton(!DateUtils.isToday(selectedDate));
    }

    @Override
    public void setDateRange(Calendar monthStart, Calendar selectedDate) {
        this.monthStart = (Calendar) monthStart.clone();
        this.selectedDate = (Calendar) selectedDate.clone();
        view.showTitle(dateFormat.format(this.monthStart.getTime()));
        view.updateAddButton(!DateUtils.isToday(this.selectedDate));
    }

    @Override
    public void selectDate(Calendar selectedDate) {
        // Only the selection changes. The title is redrawn from the unchanged monthStart.
        this.selectedDate = (Calendar) selectedDate.clone();
        view.showTitle(dateFormat.format(this.monthStart.getTime()));
        view.updateAddButton(!DateUtils.isToday(this.selectedDate));
    }

    @Override
    public void onInfoClick(InfoItem item) {
        Intent i;
        // The type code decides the cast. Type 0 must be a ScheduleInfoItem, 1 a BannerInfoItem,
        // and 2 and 8 a TimedInfoItem. A mismatch throws ClassCastException, and any other code
        // does nothing.
        if (item.getType() == 0) {
            ScheduleInfoItem schedule = (ScheduleInfoItem) item;
            // A schedule without an attached schedule object opens in the app by its id and event
            // id. One that has the object opens in the device calendar app.
            if (schedule.getSchedule() == null) {
                this.view.openSchedule(schedule, schedule.getEventId());
            } else {
                view.openInCalendarApp(schedule);
            }
        } else if (item.getType() == 1) {
            InfoItem banner = (BannerInfoItem) item;
            i = new Intent();
            i.putExtra("type", "note");
            i.putExtra("node_id", banner.getId());
            this.view.startTodoPreview(i);
        } else if (item.getType() == 2) {
            InfoItem timed = (TimedInfoItem) item;
            i = new Intent();
            i.putExtra("id", timed.getId());
            this.view.startBirthdayEditor(i);
        } else if (item.getType() == 8) {
            InfoItem timed = (TimedInfoItem) item;
            i = new Intent();
            i.putExtra("commemoration_id", timed.getId());
            this.view.startCommemorationEditor(i);
        }

    }

    @Override
    public void showInfoPopup(int fixedIndex, InfoItem item) {
        // Only types 0 and 1 get a dialog. A type-0 item with an attached schedule object gets a
        // toast instead.
        if (item.getType() == 0) {
            ScheduleInfoItem schedule = (ScheduleInfoItem) item;
            if (schedule.getSchedule() != null) {
                view.showToast("此日程为系统日程，暂不支持快捷修改时间");
            } else {
                this.view.showInfoDialog(fixedIndex, schedule);
            }
        } else if (item.getType() == 1) {
            view.showInfoDialog(fixedIndex, item);
        }

    }

    @Override
    public void onLoginResult(int resultCode, Intent data) {
        // Cancelled or failed logins do nothing. Only RESULT_OK continues to the message list.
        if (resultCode == Activity.RESULT_OK) {
            Intent i = new Intent();
            this.view.startMessageList(i);
        }

    }

    @Override
    public void setInitialTime(long millis) {
        // Sets the state without touching the view, so it can run before the fragment's layout
        // exists. start draws it later.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        monthStart = firstDayOfMonth(calendar);
        selectedDate = (Calendar) calendar.clone();
    }

    private int firstDayOfWeek() {
        // A stored 0, which is also the default when the key is unset, maps to Monday. Any other
        // value maps to Sunday.
        int weekStart = this.context.getSharedPreferences("first_day", Context.MODE_PRIVATE).getInt("first_day", 0);
        return weekStart == 0 ? Calendar.MONDAY : Calendar.SUNDAY;
    }

    @Override
    public void moveToNextMonth() {
        // Steps from monthStart, which is day 1, so the selection lands on the 1st of the
        // neighbouring month. Starting from day 1 also avoids the clamping that Calendar.add
        // applies to a day such as the 31st.
        Calendar calendar = (Calendar) this.monthStart.clone();
        calendar.add(Calendar.MONTH, 1);
        jumpToDate(calendar);
    }

    @Override
    public void moveToPreviousMonth() {
        Calendar calendar = (Calendar) this.monthStart.clone();
        calendar.add(Calendar.MONTH, -1);
        jumpToDate(calendar);
    }

    @Override
    public void moveToToday() {
        // Selects the current moment, not just the current month.
        jumpToDate(Calendar.getInstance());
    }

    /**
     * The add button: while the tab shows an ad (callback with a URL) it opens that page, otherwise
     * the schedule editor for the selected day.
     */
    @Override
    public void onAddButtonClick(BackTodayAd callback) {
        if (callback != null && !TextUtils.isEmpty(callback.getLinkUrl())) {
            Intent intent = new Intent();
            intent.putExtra("url", callback.getLinkUrl());
            intent.putExtra("extra_is_show_ad", true);
            this.view.openUrl(intent);
        } else {
            openEditor();
        }
    }
}
