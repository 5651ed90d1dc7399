package com.sollerix.coco.mvp.personal.personalcalendar;

import android.content.Intent;

import app.ads.BackTodayAd;

import com.sollerix.coco.d.BasePresenter;

import java.util.Calendar;

/**
 * Contract the fragment uses to drive the presenter: user actions, scroll events, activity results
 * and data requests.
 */
interface PersonalCalendarView extends BasePresenter {

    void openCalendarView();

    void openEventList();

    void openTodoList();

    void openEventDetail();

    void openScheduleList();

    void openSearch();

    void openNoteList();

    void openWeekView();

    void openMonthView();

    void refresh();

    void onScrollChanged(int scrollState,  int firstVisiblePosition, int visibleItemCount);

    void onScrollStateChanged(int scrollState, int firstPosition, int visibleItemCount, int lastii);

    /**
     * The implementation treats the first argument as a result code and compares it with
     * RESULT_OK.
     */
    void onActivityResult(int requestCode, Intent data);

    void onActivityResultWithTime(int requestCode, Intent data, boolean smooth);

    void setCalendarMillis(long millis);

    void selectDateMillis(long timeInMillis, boolean smooth);

    void loadWeekData(PersonalCalendarView.CalendarProvider calendarProvider);

    void selectDate(Calendar originalCalendar, boolean smooth);

    void setExpanded(boolean expanded);

    void showAdOrSelectToday(boolean smooth, BackTodayAd callBack);

    void refreshFlags();

    void openMessageBox();

    void loadMonthData(PersonalCalendarView.CalendarProvider calendarProvider);

    void setDateAndLoad(Calendar oldCalendar, boolean forward);

    void openTaskList();

    void onViewModeChanged(int position);

    void scrollToDate(Calendar date, boolean scrollTo);

    void openCountdownList();

    void openDatePicker();

    void showMessageBox();

    void openCalendarPicker();

    void checkMessageBox();

    void openMonthList();

    void openDateTasks();

    void openDayList();

    void openCalendarSettings();

    void openCalendarCreate();

    long getTimeMillis();

    void openCountdown();

    void openSettings();

    void reloadMonth();

    void reloadWeek();

    void openCalendarPersonal();

    void openCalendarShare();



    /**
     * Supplies the date to load around and receives the filled holder.
     */
    interface CalendarProvider {
        Calendar getCalendar();

        void onDataReady(CalendarDataHolder holder);
    }
}
